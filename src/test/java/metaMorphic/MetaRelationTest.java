/*
 * Checks genCandidateOnes with a relation that copies the source test into the follow-up with
 * parameters 6 and 7 swapped, and that requires source value 1 at parameter 8.
 */
package metaMorphic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import constraint.CA_Constraint;

import interaction.DataCenter;

import java.util.List;

import org.chocosolver.solver.constraints.Constraint;
import org.junit.Test;

public class MetaRelationTest {
	@Test
	public void swapMrGivesTheSwappedFollowUpOnlyWhereItHolds(){
		CA_Constraint cons = new CA_Constraint();
		cons.init(new DataCenter(new int[]{3,3,3,3,3,3,4,5,4}, 2));
		cons.addConstraint_reify(0, "=", 0, 2, "=", 0, 4, "=", 0);
		MetaRelation metaRelation = new MetaRelation(cons);
		Constraint[] mr = new Constraint[10];
		for(int i = 0;i<9;i++){
			// Each part states follow[i] - source[j] = 0, where j equals i except that 6 and 7 are
			// swapped.
			mr[i] = metaRelation.addMrPart_forFollowAndSource(i, "-", i == 6 ? 7 : i == 7 ? 6 : i, "=", 0);
		}
		mr[9] = metaRelation.addMrPart_forSourceValue(8, "=", 1);
		Integer[] solve_result = {0,0,0,0};

		List<int[]> follows = metaRelation.genCandidateOnes(new int[]{0,1,2,0,1,2,3,2,1}, mr, solve_result);
		assertEquals(1, follows.size());
		assertArrayEquals(new int[]{0,1,2,0,1,2,2,3,1}, follows.get(0));
		assertEquals(0, solve_result[2].intValue());

		// Value 2 at parameter 8 breaks mr[9], so no follow-up exists.
		assertNull(metaRelation.genCandidateOnes(new int[]{0,1,2,0,1,2,3,2,2}, mr, solve_result));
		assertEquals(1, solve_result[2].intValue());
		// Value 4 at parameter 7 would go to follow[6], whose domain is only 0..3.
		assertNull(metaRelation.genCandidateOnes(new int[]{0,1,2,0,1,2,3,4,1}, mr, solve_result));
		assertEquals(2, solve_result[2].intValue());
		// The first source still gives one follow-up and x6=0 is still feasible, so no relation or
		// source equality stayed posted.
		assertEquals(1, metaRelation.genCandidateOnes(new int[]{0,1,2,0,1,2,3,2,1}, mr, solve_result).size());
		assertTrue(cons.isValidPart(new int[]{6}, new int[]{0}));
	}
}
