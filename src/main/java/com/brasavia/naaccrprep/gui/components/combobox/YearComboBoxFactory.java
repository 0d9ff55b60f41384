/*
 * Builds year-picker combo boxes that list every year from 1965 through the year read from the
 * system calendar when the class loads, each preselected and given a tooltip according to its
 * DefaultYear. create returns a fixed-size box whose tooltip is cleared while it is disabled and
 * restored when it is re-enabled. addNAOption and removeNAOption append and drop a trailing "N/A"
 * entry by comparing the item count with the year count, so they assume the box came from create
 * and holds no other added items. isValidItem checks a string against the shared year list only,
 * so "N/A" fails it.
 */
package com.brasavia.naaccrprep.gui.components.combobox;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JComboBox;

public class YearComboBoxFactory {

    public static final String NA_OPTION = "N/A";

    public static final String DEFAULT_DX_BEGIN = "1995";
    /**
     * Both are assigned in the static block because they depend on CURRENT_YEAR.
     */
    public static final String DEFAULT_DX_END;
    public static final String DEFAULT_SURVIVAL;

    public static final String DEFAULT_VPR_BEGIN = "1973";

    public static final String TOOLTIP_VPR_BEGIN = "<html>Specify your registry's inception year.<br><br>This will override the start date of the range of diagnosis years that are exported for VPR-CLS files.<br><br>This option is only enabled for VPR configurations.</html>";

    /**
     * Static initializers run in textual order, so this is set before the static block below reads
     * it, and it stays fixed while the class is loaded.
     */
    private static final int CURRENT_YEAR = Calendar.getInstance().get(Calendar.YEAR);

    /**
     * Shared by every box from create, which passes each box an array copy, so a box adding or
     * removing items never changes this list.
     */
    private static final List<String> ITEMS = new ArrayList<>();

    private static final String TOOLTIP_DX_BEGIN = "<html>Set the start date of the diagnosis date range.<br><br>Cases diagnosed before this date are not exported.</html>";

    private static final String TOOLTIP_DX_END = "<html>Set the end date of the diagnosis date range.<br><br>Cases diagnosed after this date are not exported.</html>";

    private static final String TOOLTIP_SURVIVAL = "<html>Set the cutoff date for the survival time calculations.<br><br>Survival time will not be calculated for any cases<br>diagnosed after this date.</html>";

    public enum DefaultYear {
        DX_BEGIN, DX_END, SURVIVAL, VPR_JOB_OPTION
    }

    static {

        // With a current year of 2024, the diagnosis end defaults to "2023" and the survival
        // cutoff to "2022".
        DEFAULT_DX_END = String.valueOf(CURRENT_YEAR - 1);
        DEFAULT_SURVIVAL = String.valueOf(CURRENT_YEAR - 2);

        for (int i = 1965; i <= CURRENT_YEAR; i++)
            ITEMS.add(String.valueOf(i));
    }

    public static void addNAOption(JComboBox<String> cb) {
        // Add the "N/A" option to the combo box items if it is not present
        if (cb.getItemCount() < (CURRENT_YEAR - 1965 + 2))
            cb.addItem(NA_OPTION);
    }

    public static JComboBox<String> create(DefaultYear defaultYear) {
        JComboBox<String> cb = new JComboBox<>(ITEMS.toArray(new String[] {})) {
            @Override
            public void setEnabled(boolean enabled) {
                super.setEnabled(enabled);
                if (enabled) {
                    switch (defaultYear) {
                        case DX_BEGIN:
                            setToolTipText(TOOLTIP_DX_BEGIN);
                            break;
                        case DX_END:
                            setToolTipText(TOOLTIP_DX_END);
                            break;
                        case SURVIVAL:
                            setToolTipText(TOOLTIP_SURVIVAL);
                            break;
                        case VPR_JOB_OPTION:
                            setToolTipText(TOOLTIP_VPR_BEGIN);
                            break;
                    }
                }
                else
                    setToolTipText(null);
            }
        };
        switch (defaultYear) {
            case DX_BEGIN:
                cb.setSelectedItem(DEFAULT_DX_BEGIN);
                cb.setToolTipText(TOOLTIP_DX_BEGIN);
                break;
            case DX_END:
                cb.setSelectedItem(DEFAULT_DX_END);
                cb.setToolTipText(TOOLTIP_DX_END);
                break;
            case SURVIVAL:
                cb.setSelectedItem(DEFAULT_SURVIVAL);
                cb.setToolTipText(TOOLTIP_SURVIVAL);
                break;
            case VPR_JOB_OPTION:
                cb.setSelectedItem(DEFAULT_VPR_BEGIN);
                cb.setToolTipText(TOOLTIP_VPR_BEGIN);
                break;
        }

        // The preferred width of the combobox is just slightly bigger than needed -> shrink it
        cb.setPreferredSize(new Dimension(cb.getPreferredSize().width - 12, cb.getPreferredSize().height));
        // Minimum and maximum are pinned to the shrunken preferred size so layout managers neither
        // stretch nor squeeze the box.
        cb.setMinimumSize(cb.getPreferredSize());
        cb.setMaximumSize(cb.getPreferredSize());
        return cb;
    }

    public static boolean isValidItem(String item) {
        return item != null && ITEMS.contains(item);
    }

    public static void removeNAOption(JComboBox<String> cb) {
        // Removes only when the count is exactly the number of years plus one, then drops the last
        // index, where addNAOption put N/A. With 2024 that is index 60 of 61 items.
        if (cb.getItemCount() == (CURRENT_YEAR - 1965 + 2))
            cb.removeItemAt(CURRENT_YEAR - 1965 + 1);
    }
}
