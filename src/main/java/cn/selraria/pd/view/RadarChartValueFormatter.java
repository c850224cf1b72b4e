/*
 * Value formatter for the radar chart view that parses each text as a double and returns an empty
 * string for every input; text that is not a number makes parseDouble throw.
 */
package cn.selraria.pd.view;

import chart.ValueFormatter;

import java.text.DecimalFormat;

class RadarChartValueFormatter implements ValueFormatter {
    final RadarChartView chartView;

    RadarChartValueFormatter(RadarChartView chartView) {
        super();
        this.chartView = chartView;
    }

    @Override
    public String format(String text) {
        Double value = Double.parseDouble(text);
        new DecimalFormat("#0").format(value).toString();
        return "";
    }
}
