/*
 * Records which t-way tuples a test holds, marking each once in coveredMark and returning the
 * updated count of uncovered tuples.
 */
package interaction;

import com.fc.testObject.TestCaseImplement;
import com.fc.tuple.DealTupleOfIndex;
import com.fc.tuple.Tuple;

public class CoveringManage {
	public DataCenter dataCenter;
	public DealTupleOfIndex DOI;
public CoveringManage(DataCenter dataCenter){
	this.dataCenter = dataCenter;
	DOI = new DealTupleOfIndex(dataCenter);
}
public Integer setCover(Integer unCovered,int[] coveredMark,int[] test){
	int result = unCovered;
	for(Tuple tuple : new Tuple(test.length,new TestCaseImplement(test)).getChildTuplesByDegree(dataCenter.degree)){
		int ind = DOI.getIndexOfTuple(tuple);
		// Only first-time tuples count, so a repeated test leaves the count unchanged; with 9
		// parameters at degree 2, each test touches 36 tuples.
		if(coveredMark[ind] == 0){
			coveredMark[ind] = 1;
			result--;
		}
	}
	return result;
}
}
