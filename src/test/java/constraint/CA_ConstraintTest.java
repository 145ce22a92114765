/*
 * Checks dealConstraint and isValidPart on a model that forbids x0=0, x2=0 and x4=0 together.
 */
package constraint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fc.testObject.TestCaseImplement;
import com.fc.tuple.DealTupleOfIndex;
import com.fc.tuple.Tuple;

import interaction.DataCenter;

import org.junit.Test;

public class CA_ConstraintTest {
	static CA_Constraint model(DataCenter dataCenter){
		CA_Constraint cons = new CA_Constraint();
		cons.init(dataCenter);
		cons.addConstraint_reify(0, "=", 0, 2, "=", 0, 4, "=", 0);
		return cons;
	}

	@Test
	public void dealConstraintRemovesOnlyTheForbiddenTuple(){
		DataCenter two = new DataCenter(new int[]{3,3,3,3,3,3,4,5,4}, 2);
		// Nothing is removed at degree 2: any pair can be completed by a nonzero value at a third
		// parameter.
		assertEquals(425, model(two).dealConstraint(new int[425], 425).intValue());

		DataCenter three = new DataCenter(two.param, 3);
		int[] coveredMark = new int[3383];
		assertEquals(3382, model(three).dealConstraint(coveredMark, 3383).intValue());
		// A fresh test is all zeros, so this tuple reads values 0,0,0 at parameters 0, 2 and 4.
		Tuple forbidden = new Tuple(0, new TestCaseImplement(9));
		forbidden.setParamIndex(new int[]{0,2,4});
		assertEquals(1, coveredMark[new DealTupleOfIndex(three).getIndexOfTuple(forbidden)]);
	}

	@Test
	public void isValidPartLeavesTheModelAsItWas(){
		CA_Constraint cons = model(new DataCenter(new int[]{3,3,3,3,3,3,4,5,4}, 2));
		assertFalse(cons.isValidPart(new int[]{0,2,4}, new int[]{0,0,0}));
		// True right after false shows the earlier equalities were unposted.
		assertTrue(cons.isValidPart(new int[]{0,2}, new int[]{0,0}));
		// A superset of the forbidden tuple is invalid as well.
		assertFalse(cons.isValidPart(new int[]{0,1,2,4}, new int[]{0,1,0,0}));
	}
}
