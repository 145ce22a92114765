/*
 * Checks setCover's counting with 2-way tuples over nine parameters.
 */
package interaction;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CoveringManageTest {
	@Test
	public void setCoverCountsATupleOnlyTheFirstTime(){
		DataCenter dataCenter = new DataCenter(new int[]{3,3,3,3,3,3,4,5,4}, 2);
		CoveringManage cm = new CoveringManage(dataCenter);
		int[] coveredMark = new int[425];
		Integer unCovered = cm.setCover(425, coveredMark, new int[]{1,1,1,1,1,1,1,1,1});
		// An all-ones test covers C(9,2)=36 new pairs.
		assertEquals(425-36, unCovered.intValue());
		// Repeating the same test adds nothing.
		assertEquals(425-36, cm.setCover(unCovered, coveredMark, new int[]{1,1,1,1,1,1,1,1,1}).intValue());
		// Changing only the last value makes new just the 8 pairs that include parameter 8.
		assertEquals(425-36-8, cm.setCover(unCovered, coveredMark, new int[]{1,1,1,1,1,1,1,1,2}).intValue());
	}
}
