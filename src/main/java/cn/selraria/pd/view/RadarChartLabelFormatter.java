/*
 * Formats a chart label as its value rounded to a whole number in square brackets, using half-even
 * rounding: 72.6 becomes [73] and 72.5 becomes [72].
 */
package cn.selraria.pd.view;

import chart.LabelFormatter;

import java.text.DecimalFormat;

class RadarChartLabelFormatter implements LabelFormatter {
    final RadarChartView chartView;

    RadarChartLabelFormatter(RadarChartView chartView) {
        super();
        this.chartView = chartView;
    }

    @Override
    public String format(Double value) {
        return "[" + new DecimalFormat("#0").format(value).toString() + "]";
    }
}
