/* Stand-in for the chart library's label-formatting callback: turns a data value into the text
 * drawn beside its point. Only the member the app's radar chart uses. */
package chart;

public interface LabelFormatter {
	String format(Double value);
}
