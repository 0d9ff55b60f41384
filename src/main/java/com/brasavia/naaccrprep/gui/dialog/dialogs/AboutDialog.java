/*
 * Shows a fixed About window: a title and version stacked on the left, the application icon on the
 * right, and an HTML pane whose mail link opens the desktop mail client, all on a panel painted
 * with a vertical gradient. OK, Cancel and window closing all just dispose the dialog, so it
 * reports no result to the caller.
 */
package com.brasavia.naaccrprep.gui.dialog.dialogs;

import com.brasavia.naaccrprep.gui.MainFrame;
import com.brasavia.naaccrprep.gui.dialog.Dialog;
import com.brasavia.naaccrprep.shared.GuiConstants;
import com.brasavia.naaccrprep.shared.UtilityFunctions;
import com.brasavia.seerutilsgui.SeerGuiUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.net.URI;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.HyperlinkEvent;

public final class AboutDialog extends Dialog {

    public AboutDialog(MainFrame parent) {
        super(parent, "About NAACCR*Prep", 320, 210);
        setIconImage(UtilityFunctions.createScaledIcon(GuiConstants.ICON_INFO, 16, 16).getImage());
        hideCancelButton();

        JLabel icon = new JLabel();
        icon.setIcon(UtilityFunctions.createScaledIcon(GuiConstants.ICON_APP, 96, 96));
        icon.setBorder(new EmptyBorder(0, 8, 0, 0));

        JLabel title = UtilityFunctions.createLabel("NAACCR*Prep");
        title.setFont(UtilityFunctions.getFont("segoeui", Font.BOLD, 30));
        title.setForeground(new Color(48, 159, 230));
        title.setBorder(BorderFactory.createEmptyBorder(38, 4, 0, 0));

        JLabel version = UtilityFunctions.createLabel("Version 2022.10.11");
        version.setFont(UtilityFunctions.getFont("segoeui", Font.BOLD, 14));
        version.setForeground(new Color(249, 161, 0));
        version.setBorder(BorderFactory.createEmptyBorder(0, 6, 2, 0));

        // The pane is rendered as HTML with editing turned off and no opaque fill, so the link
        // fires hyperlink events and the painted background shows through.
        JEditorPane email = new JEditorPane("text/html",
                "<html><body style=\"font-size:9px; font-family: 'Helvetica Neue', Arial, 'Segoe UI', Frutiger, 'Frutiger Linotype', 'Dejavu Sans', sans-serif; margin:0\">Developed by Example Software Co.<br><br>Technical Support: <a href=\"mailto:support@vendor.example\">NAACCR Prep Support</a></body></html>");
        email.setEditable(false);
        email.setOpaque(false);
        email.setBorder(BorderFactory.createEmptyBorder(2, 6, 4, 0));
        email.addHyperlinkListener(event -> {
            // Only ACTIVATED (click) events act, so hover ENTERED and EXITED events are ignored.
            // getDescription gives the raw href text, which becomes the mailto URI handed to the
            // desktop mail client.
            if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
                try {
                    Desktop.getDesktop().mail(new URI(event.getDescription()));
                }
                catch (Exception ex) {
                    // Any failure, such as a desktop without mail support or a malformed URI, is
                    // shown in an error dialog instead of being propagated. A missing exception
                    // message is replaced so the dialog never shows "null".
                    String excMsg = ex.getMessage() == null ? "Null reference" : ex.getMessage();
                    UtilityFunctions.showMessageDialog(parent, "Error opening the email application.  See the following message for details:\n\n" + excMsg, "Application Error",
                            JOptionPane.ERROR_MESSAGE);
                }
        });

        JPanel tvPnl = SeerGuiUtils.createPanel(new BorderLayout());
        tvPnl.add(title, BorderLayout.NORTH);
        tvPnl.add(version, BorderLayout.CENTER);

        JPanel pnl = new JPanel() {

            @Override
            public void paintComponent(Graphics g) {
                // Override the painting to perform our own gradient background fill.
                super.paintComponent(g);
                Graphics2D g2d = (Graphics2D)g;
                // The gradient runs from gray-blue at the top to white 75 pixels above the bottom,
                // and only that band is filled. The bottom strip keeps the white background that
                // super.paintComponent paints because the panel is opaque, so the email area sits
                // on plain white.
                GradientPaint gp = new GradientPaint(0, 0, new Color(203, 210, 220), 0, getHeight() - 75, Color.WHITE);
                g2d.setPaint(gp);
                g2d.fillRect(0, 0, getWidth(), getHeight() - 75);
            }

        };
        pnl.setBorder(BorderFactory.createEmptyBorder(0, 5, 6, 2));
        pnl.setOpaque(true);
        pnl.setBackground(Color.WHITE);
        pnl.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        // One constraints object is reused for all three adds, so fill stays HORIZONTAL and each
        // later step changes only the fields it sets.
        c.fill = GridBagConstraints.HORIZONTAL;

        // Add the title/version panel
        c.weightx = 0;
        pnl.add(tvPnl, c);

        // Add the icon
        c.gridx = 1;
        // Only the icon's column takes extra width. The title block therefore keeps its natural
        // size on the left, and the southeast anchor pushes the icon toward the right edge.
        c.weightx = 1.0;
        c.anchor = GridBagConstraints.SOUTHEAST;
        pnl.add(icon, c);

        // Add the email link
        c.gridx = 0;
        c.gridy = 1;
        // Spanning both columns lets the email pane run beneath both the title block and the icon.
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.SOUTHWEST;
        pnl.add(email, c);

        add(pnl, BorderLayout.CENTER);
        pack(false);
    }

    @Override
    protected void eventCancelClick() {
        dispose();
    }

    @Override
    protected void eventOKClick() {
        dispose();
    }

    @Override
    protected void eventWindowClosing() {
        dispose();
    }
}
