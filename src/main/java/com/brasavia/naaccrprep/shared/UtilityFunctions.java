package com.brasavia.naaccrprep.shared;

import java.awt.Component;
import java.awt.Font;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

/**
 * Helpers shared by the windows. GuiConstants calls getFont while it initializes, so getFont must
 * not use GuiConstants.
 */
public final class UtilityFunctions {

    private UtilityFunctions() {
    }

    public static ImageIcon createScaledIcon(String name, int width, int height) {
        ImageIcon icon = new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/" + name));
        return new ImageIcon(icon.getImage().getScaledInstance(width, height, Image.SCALE_SMOOTH));
    }

    public static JLabel createLabel(String text) {
        return new JLabel(text);
    }

    /**
     * Creates a read-only text area in a monospaced font, so that padded columns line up.
     */
    public static JTextArea createTextArea() {
        JTextArea textArea = new JTextArea();
        textArea.setEditable(false);
        textArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        return textArea;
    }

    /**
     * No font file ships with the program: a name the system lacks falls back to Java's default
     * font.
     */
    public static Font getFont(String name, int style, float size) {
        return new Font(name, style, 1).deriveFont(size);
    }

    public static void showMessageDialog(Component parent, String message, String title, int messageType) {
        JOptionPane.showMessageDialog(parent, message, title, messageType);
    }
}
