/* Stand-in for the chart library's axis-formatting callback: turns an axis tick, given as text,
 * into the text drawn at that tick. Only the member the app's radar chart uses. */
package chart;

public interface ValueFormatter {
	String format(String text);
}
