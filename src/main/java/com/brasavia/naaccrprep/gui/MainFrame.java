/*
 * Builds the main window. Its File menu picks a .prep file with a chooser, and its Help menu shows
 * the About dialog. Opening reads the file with ConfigurationDto.read. A failure shows one error
 * message and stops there. Otherwise the configuration appears in a preview dialog, and only an OK
 * result puts the file name into the title.
 */
package com.brasavia.naaccrprep.gui;

import com.brasavia.naaccrprep.engine.ConfigurationDto;
import com.brasavia.naaccrprep.gui.dialog.Dialog.DialogResult;
import com.brasavia.naaccrprep.gui.dialog.dialogs.AboutDialog;
import com.brasavia.naaccrprep.gui.dialog.dialogs.CfgPreviewDialog;
import com.brasavia.naaccrprep.shared.GuiConstants;
import com.brasavia.naaccrprep.shared.UtilityFunctions;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The main window of the program.
 */
public class MainFrame extends JFrame {

    public MainFrame() {
        super(GuiConstants.APP_TITLE);
        setIconImage(GuiConstants.APP_IMAGE);
        setDefaultCloseOperation(EXIT_ON_CLOSE);

        JMenu fileMenu = new JMenu("File");
        JMenuItem openItem = new JMenuItem("Open Configuration...");
        openItem.addActionListener(e -> chooseConfiguration());
        fileMenu.add(openItem);
        fileMenu.addSeparator();
        JMenuItem exitItem = new JMenuItem("Exit");
        // Disposes the frame; EXIT_ON_CLOSE governs only the title bar's close box, not this call.
        exitItem.addActionListener(e -> dispose());
        fileMenu.add(exitItem);

        JMenu helpMenu = new JMenu("Help");
        JMenuItem aboutItem = new JMenuItem("About");
        aboutItem.addActionListener(e -> new AboutDialog(this).setVisible(true));
        helpMenu.add(aboutItem);

        JMenuBar menuBar = new JMenuBar();
        menuBar.add(fileMenu);
        menuBar.add(helpMenu);
        setJMenuBar(menuBar);

        // pack takes the 800 by 600 preferred size, and centering comes after it so that the final
        // size is the one centered on screen.
        setPreferredSize(new Dimension(800, 600));
        pack();
        setLocationRelativeTo(null);
    }

    private void chooseConfiguration() {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(GuiConstants.PREP_EXT_FILTER);
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
            openConfiguration(chooser.getSelectedFile());
    }

    /**
     * Reads a configuration file and shows its summary; on OK the window's title names the file.
     */
    public void openConfiguration(File file) {
        ConfigurationDto dto;
        try {
            dto = ConfigurationDto.read(file);
        }
        catch (IOException e) {
            // Every IOException, whether the file is missing, empty or not a configuration, gets
            // this same message and leaves the title as it was.
            UtilityFunctions.showMessageDialog(this, GuiConstants.INVALID_FILE_MSG, GuiConstants.ERROR_TITLE, JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Any result other than OK keeps the current title, so a cancelled preview never names the
        // file.
        if (new CfgPreviewDialog(this, file, dto).showDialog() == DialogResult.OK)
            setTitle(GuiConstants.APP_TITLE + " - " + file.getName());
    }

    public static void main(String[] args) {
        // Creates and shows the frame on the event dispatch thread, where Swing components are
        // meant to be built.
        SwingUtilities.invokeLater(() -> new MainFrame().setVisible(true));
    }
}
