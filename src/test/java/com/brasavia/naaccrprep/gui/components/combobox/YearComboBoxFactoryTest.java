/*
 * Tests YearComboBoxFactory. Each DefaultYear gives the years from 1965 through the current year,
 * with its own default selection and a tooltip shown only while enabled. NA_OPTION can be added
 * and removed without duplicates, and isValidItem accepts only listed years.
 */
package com.brasavia.naaccrprep.gui.components.combobox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brasavia.naaccrprep.gui.components.combobox.YearComboBoxFactory.DefaultYear;

import java.time.Year;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

class YearComboBoxFactoryTest {

    /**
     * Read from the clock, so the expected defaults and item counts follow the current year.
     */
    private static final int YEAR = Year.now().getValue();

    @Test
    void createSelectsDefaultYearAndTooltipFollowsEnabled() {
        Map<DefaultYear, String> defaults = Map.of(DefaultYear.DX_BEGIN, "1995", DefaultYear.DX_END, String.valueOf(YEAR - 1), DefaultYear.SURVIVAL, String.valueOf(YEAR - 2),
                DefaultYear.VPR_JOB_OPTION, "1973");
        Set<String> tooltips = new HashSet<>();
        for (DefaultYear defaultYear : DefaultYear.values()) {
            JComboBox<String> cb = YearComboBoxFactory.create(defaultYear);
            assertEquals(defaults.get(defaultYear), cb.getSelectedItem());
            // The +1 counts both ends of the range, so a range from 1965 to 1967 would hold 3
            // items.
            assertEquals(YEAR - 1965 + 1, cb.getItemCount());
            String tooltip = cb.getToolTipText();
            assertNotNull(tooltip);
            tooltips.add(tooltip);
            cb.setEnabled(false);
            assertNull(cb.getToolTipText());
            cb.setEnabled(true);
            assertEquals(tooltip, cb.getToolTipText());
        }
        // Four distinct tooltips over the loop, one per default year in the map, so no two of them
        // share a tooltip.
        assertEquals(4, tooltips.size());
        assertTrue(tooltips.contains(YearComboBoxFactory.TOOLTIP_VPR_BEGIN));
    }

    @Test
    void naOptionIsAddedAndRemovedOnce() {
        JComboBox<String> cb = YearComboBoxFactory.create(DefaultYear.DX_END);
        YearComboBoxFactory.addNAOption(cb);
        // Added twice on purpose; the count rises by one only, so the second call must not
        // duplicate the option.
        YearComboBoxFactory.addNAOption(cb);
        assertEquals(YEAR - 1965 + 2, cb.getItemCount());
        assertEquals(YearComboBoxFactory.NA_OPTION, cb.getItemAt(cb.getItemCount() - 1));
        YearComboBoxFactory.removeNAOption(cb);
        // Removed twice as well; the second call, on a box without the option, must leave the
        // years intact and ending at the current year.
        YearComboBoxFactory.removeNAOption(cb);
        assertEquals(YEAR - 1965 + 1, cb.getItemCount());
        assertEquals(String.valueOf(YEAR), cb.getItemAt(cb.getItemCount() - 1));
    }

    @Test
    void onlyListedYearsAreValid() {
        // Both ends of the range are valid, the year before 1965 is not, and neither NA_OPTION nor
        // null counts as a year.
        assertTrue(YearComboBoxFactory.isValidItem("1965"));
        assertTrue(YearComboBoxFactory.isValidItem(String.valueOf(YEAR)));
        assertFalse(YearComboBoxFactory.isValidItem("1964"));
        assertFalse(YearComboBoxFactory.isValidItem(YearComboBoxFactory.NA_OPTION));
        assertFalse(YearComboBoxFactory.isValidItem(null));
    }
}
