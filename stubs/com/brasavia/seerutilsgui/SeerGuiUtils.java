/*
 * Stand-in for the outside GUI utility library (no registry serves it): only the panel factories
 * this program calls. The panels are not opaque, so what is painted behind them shows through.
 */
package com.brasavia.seerutilsgui;

import java.awt.BorderLayout;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public final class SeerGuiUtils {

    private SeerGuiUtils() {
    }

    public static JPanel createPanel() {
        return createPanel(new BorderLayout());
    }

    public static JPanel createPanel(LayoutManager layout) {
        JPanel panel = new JPanel(layout);
        panel.setOpaque(false);
        return panel;
    }
}
