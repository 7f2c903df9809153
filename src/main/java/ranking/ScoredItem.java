/*
 * Pie-chart slice that also carries a score, answer counts and a rank, and sorts by score in
 * ascending order.
 */
package ranking;

import org.eazegraph.lib.models.PieModel;

public class ScoredItem extends PieModel implements Comparable {
	 public float score;
	 public int correct,wrong,attempted,rank;

	public ScoredItem()
	{
		
	}
	@Override
	public int compareTo(Object o) {
		// Throws ClassCastException for anything that is not a ScoredItem. For example, 7.5
		// against 9.0 returns -1.
		float compScore=((ScoredItem)o).score;
		if(this.score>compScore)
		{
			return 1;
		}
		else if(this.score==compScore)
		{
			return 0;
		}
		else
		return -1;
	}
	
	public ScoredItem(String symbol, float score,int rank) {
		super(symbol, score, rank);
		
		this.score = score;
		this.rank=rank;
	}

}
