/*
 * Finds t-way tuples that no valid test can hold, using a Choco model with one variable per
 * parameter ranging from 0 to its size minus one. init must run first, and the constraint methods
 * then post onto that same model, which MetaRelation also shares. dealConstraint walks every
 * parameter set and value combination, and for each uncovered one asks isValidPart, which posts
 * temporary equalities, solves and removes them; infeasible tuples are marked covered and dropped
 * from the count.
 */
package constraint;

import com.fc.testObject.TestCase;
import com.fc.testObject.TestCaseImplement;
import com.fc.tuple.DealTupleOfIndex;
import com.fc.tuple.Tuple;

import interaction.DataCenter;

import org.chocosolver.solver.Model;
import org.chocosolver.solver.constraints.Constraint;
import org.chocosolver.solver.variables.BoolVar;
import org.chocosolver.solver.variables.IntVar;

public class CA_Constraint {
	public Model model = new Model();
	public IntVar[] x;//one variable a parameter: the test
	public DataCenter dataCenter;
public void init(DataCenter dataCenter){
	this.dataCenter = dataCenter;
	x = new IntVar[dataCenter.n];
	for(int i = 0;i<x.length;i++){
		x[i] = model.intVar("x"+i, 0, dataCenter.param[i]-1);
	}
}
/**forbids x[p1] op1 v1, x[p2] op2 v2 and x[p3] op3 v3 holding together*/
public void addConstraint_reify(int p1,String op1,int v1,int p2,String op2,int v2,int p3,String op3,int v3){
	BoolVar[] holds = new BoolVar[3];
	holds[0] = model.arithm(x[p1], op1, v1).reify();
	holds[1] = model.arithm(x[p2], op2, v2).reify();
	holds[2] = model.arithm(x[p3], op3, v3).reify();
	// At least one condition must be false: x0=0, x2=0 and x4=0 all true sum to 3, which is
	// rejected.
	model.sum(holds, "<", 3).post();
}
/**true when some valid test has these values at these parameters*/
public boolean isValidPart(int[] indexes,int[] values){
	Constraint[] part = new Constraint[indexes.length];
	for(int i = 0;i<part.length;i++){
		part[i] = model.arithm(x[indexes[i]], "=", values[i]);
	}
	model.post(part);
	boolean valid = model.getSolver().solve();
	// Resetting and unposting restore the model, so each call stays independent of the ones
	// before.
	model.getSolver().reset();
	model.unpost(part);
	return valid;
}
/**marks covered every t-way tuple that no valid test can hold*/
public Integer dealConstraint(int[] coveredMark,Integer unCovered){
	int result = unCovered;
	DealTupleOfIndex DOI = new DealTupleOfIndex(dataCenter);
	TestCase testCase = new TestCaseImplement(dataCenter.n);
	// Children of a tuple over positions 0..n-1 are every degree-sized parameter set; all share
	// testCase, so the set calls below decide what getIndexOfTuple reads.
	for(Tuple tuple : new Tuple(dataCenter.n,testCase).getChildTuplesByDegree(dataCenter.degree)){
		int[] values = new int[dataCenter.degree];
		int last = 0;
		while(last >= 0){
			for(int i = 0;i<values.length;i++){
				testCase.set(tuple.paramIndex[i], values[i]);
			}
			int ind = DOI.getIndexOfTuple(tuple);
			// Covered tuples skip the solver call.
			if(coveredMark[ind] == 0 && !isValidPart(tuple.paramIndex, values)){
				coveredMark[ind] = 1;
				result--;
			}
			// Odometer step with carry: for sizes 3,3,3, [0,0,2] becomes [0,1,0]; after [2,2,2]
			// last reaches -1 and the while ends.
			for(last = values.length-1;last>=0 && ++values[last] == dataCenter.param[tuple.paramIndex[last]];last--){
				values[last] = 0;
			}
		}
	}
	return result;
}
}
