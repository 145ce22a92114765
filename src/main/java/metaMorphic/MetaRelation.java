/*
 * Builds metamorphic relations as Choco constraints that link the CA_Constraint variables, used as
 * the follow-up test, to a second set of source variables with the same bounds. The addMrPart
 * methods only create constraints, and a relation is an array of them. genCandidateOnes posts a
 * relation together with equalities fixing the source test, collects every solution and then
 * removes both. The follow variables also carry the constraints already posted on the shared
 * model, so each follow-up returned satisfies them.
 */
package metaMorphic;

import constraint.CA_Constraint;

import java.util.ArrayList;
import java.util.List;

import org.chocosolver.solver.Model;
import org.chocosolver.solver.Solver;
import org.chocosolver.solver.constraints.Constraint;
import org.chocosolver.solver.variables.IntVar;

public class MetaRelation {
	public List<Constraint[]> MR = new ArrayList<>();
	public Model model;
	public IntVar[] follow;//the CA_Constraint's own variables
	public IntVar[] source;
public MetaRelation(CA_Constraint cons){
	model = cons.model;
	model.getSettings().setCheckDeclaredConstraints(false);//the MR parts stay unposted between calls
	follow = cons.x;
	source = new IntVar[follow.length];
	for(int i = 0;i<source.length;i++){
		source[i] = model.intVar("s"+i, follow[i].getLB(), follow[i].getUB());
	}
}
/**follow[f] op1 source[s] op2 c*/
public Constraint addMrPart_forFollowAndSource(int f,String op1,int s,String op2,int c){
	return model.arithm(follow[f], op1, source[s], op2, c);
}
public Constraint addMrPart_forSourceValue(int s,String op,int c){
	return model.arithm(source[s], op, c);
}
public Constraint addMrPart_forFollowValue(int f,String op,int c){
	return model.arithm(follow[f], op, c);
}
public void addMR(Constraint[] mr){
	MR.add(mr);
}
/**the follow-up tests of source under mr, or null when there is none*/
public List<int[]> genCandidateOnes(int[] source,Constraint[] mr,Integer[] solve_result){
	Constraint[] sourceValue = new Constraint[source.length];
	for(int i = 0;i<source.length;i++){
		sourceValue[i] = model.arithm(this.source[i], "=", source[i]);
	}
	model.post(sourceValue);
	model.post(mr);
	List<int[]> result = new ArrayList<>();
	Solver solver = model.getSolver();
	// Each solve gives the next solution; false means every follow-up has been collected.
	while(solver.solve()){
		int[] followTest = new int[follow.length];
		for(int i = 0;i<follow.length;i++){
			followTest[i] = follow[i].getValue();
		}
		result.add(followTest);
	}
	// Reset and unpost return the shared model to its prior state for the next call.
	solver.reset();
	model.unpost(sourceValue);
	model.unpost(mr);
	// solve_result needs at least three slots; only slot 2 is changed.
	if(result.isEmpty()){
		solve_result[2]++;//mr_i_follows_null
		return null;
	}
	return result;
}
}
