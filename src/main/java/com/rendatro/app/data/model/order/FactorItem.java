/*
 * Describes one label/value row, with a colour string and a strikethrough flag on each side and a
 * bold flag on the value. Only the two strikethrough flags have setters; label, value, the colours
 * and valueBold can only be read.
 */
package com.rendatro.app.data.model.order;

public class FactorItem {

    private String label;
    /**
     * Colours are stored as strings and are not parsed or checked here.
     */
    private String labelColor;
    private boolean labelStrikethrough;

    private String value;
    private String valueColor;
    private boolean valueBold;
    private boolean valueStrikethrough;

    public String getLabel() {
        return label;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public String getValue() {
        return value;
    }

    public String getValueColor() {
        return valueColor;
    }

    public boolean isLabelStrikeThrough() {
        return labelStrikethrough;
    }

    public boolean isValueBold() {
        return valueBold;
    }

    public boolean isValueStrikeThrough() {
        return valueStrikethrough;
    }

    public void setLabelStrikeThrough(boolean labelStrikethrough) {
        this.labelStrikethrough = labelStrikethrough;
    }

    public void setValueStrikeThrough(boolean valueStrikethrough) {
        this.valueStrikethrough = valueStrikethrough;
    }

}
