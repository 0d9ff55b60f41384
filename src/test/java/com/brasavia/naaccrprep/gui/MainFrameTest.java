/*
 * Drives the real main window through Swing; each test builds a MainFrame on the event thread, and
 * every window is disposed afterwards. Actions that open a dialog are queued with invokeLater, so
 * the test thread stays free. That thread then polls Window.getWindows for the dialog and reads
 * its components with the recursive find helper. Dialogs are closed by a button click, the text
 * area's Enter action or a WINDOW_CLOSING event, and waitForClosed polls until they are hidden.
 */
package com.brasavia.naaccrprep.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.brasavia.naaccrprep.gui.dialog.dialogs.AboutDialog;
import com.brasavia.naaccrprep.gui.dialog.dialogs.CfgPreviewDialog;
import com.brasavia.naaccrprep.shared.GuiConstants;

import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainFrameTest {

    @TempDir
    Path _dir;

    private MainFrame _frame;

    @BeforeEach
    void start() throws Exception {
        // The frame is built but not made visible; the tests need only its menus, its title and
        // its role as the dialogs' owner.
        SwingUtilities.invokeAndWait(() -> _frame = new MainFrame());
    }

    @AfterEach
    void stop() throws Exception {
        // Disposes every window, including any dialog a failed test left open, so that none
        // carries into the next test.
        SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }

    @Test
    void startShowsTitleIconAndMenus() {
        assertEquals("NAACCR*Prep", _frame.getTitle());
        assertNotNull(_frame.getIconImage());
        JMenuBar bar = _frame.getJMenuBar();
        assertEquals("File", bar.getMenu(0).getText());
        assertEquals("Open Configuration...", bar.getMenu(0).getItem(0).getText());
        // Index 2, because the separator added after Open takes index 1 in the File menu.
        assertEquals("Exit", bar.getMenu(0).getItem(2).getText());
        assertEquals("Help", bar.getMenu(1).getText());
        assertEquals("About", bar.getMenu(1).getItem(0).getText());
    }

    @Test
    void aboutShowsNameVersionAndLinkAndClosesOnOkAndCloseBox() throws Exception {
        SwingUtilities.invokeLater(() -> _frame.getJMenuBar().getMenu(1).getItem(0).doClick());
        AboutDialog about = waitForWindow(AboutDialog.class);
        // Labels are gathered from the whole component tree, so where they sit in the layout does
        // not matter.
        List<String> labels = find(about, JLabel.class).stream().map(JLabel::getText).collect(Collectors.toList());
        assertTrue(labels.containsAll(List.of("NAACCR*Prep", "Version 2022.10.11")));
        assertTrue(find(about, JEditorPane.class).get(0).getText().contains("mailto:"));
        SwingUtilities.invokeAndWait(() -> button(about, "OK").doClick());
        waitForClosed(about);

        SwingUtilities.invokeLater(() -> _frame.getJMenuBar().getMenu(1).getItem(0).doClick());
        AboutDialog again = waitForWindow(AboutDialog.class);
        JEditorPane link = find(again, JEditorPane.class).get(0);
        // The link is activated only where Desktop reports no mail support, the case in which the
        // error message is expected.
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.MAIL)) {
            SwingUtilities.invokeLater(() -> link.fireHyperlinkUpdate(new HyperlinkEvent(link, HyperlinkEvent.EventType.ACTIVATED, null, "mailto:support@vendor.example")));
            // The error dialog is found by its title, since the About dialog is showing at the
            // same time.
            assertTrue(messageOf(waitForWindow(javax.swing.JDialog.class, GuiConstants.ERROR_TITLE)).startsWith("Error opening the email application"));
        }
        closeBox(again);
        waitForClosed(again);
    }

    @Test
    void openShowsSummaryAndEnterClosesWithOk() throws Exception {
        // Retained fields are given unsorted and include 12345, which sets up the ordering and
        // count checks below.
        File file = write("nccr.prep", "{\"optionSubmissionType\": \"NCCR\", \"optionRecordType\": \"Incidence\", \"optionDxBegin\": \"1995\", \"optionDxEnd\": \"2021\","
                + " \"optionSurvYear\": \"2020\", \"optionAgeBegin\": \"0\", \"optionAgeEnd\": \"39\", \"retainedFields\": [9994, 390, 12345], \"calculatedFields\": [9993]}");
        SwingUtilities.invokeLater(() -> _frame.openConfiguration(file));
        CfgPreviewDialog dialog = waitForWindow(CfgPreviewDialog.class);
        JTextArea text = find(dialog, JTextArea.class).get(0);
        String info = text.getText();
        // The modification time varies, so only the text before it is checked.
        assertTrue(info.startsWith("File name:  nccr.prep\nLast Modified:  "));
        // Ranges are joined with a dash: begin 1995 and end 2021 give 1995-2021, and ages 0 and 39
        // give 0-39.
        assertTrue(info.contains("Submission Type:  NCCR\nRecord Type:  Incidence\nDX Years:  1995-2021\nSurvival Cutoff:  2020\nDX Ages:  0-39\n"));
        assertTrue(info.contains("NCCR output files will contain ALL cancers"));
        // The three retained numbers give n=3, yet only 390 and 9994 get lines, in ascending
        // order, so 12345 is counted but not listed.
        assertTrue(info.contains("Retained Fields (n=3)\n" + "-".repeat(100) + "\n       390  -  dateOfDiagnosis\n      9994  -  nccrDateOfFirstContact\n\n"));
        assertTrue(info.contains("Calculated Fields (n=1)\n" + "-".repeat(100) + "\n      9993  -  nccrAgeGroup\n"));

        // Enter is looked up in the text area's own bindings, so the test runs the key action that
        // closes the dialog rather than clicking OK.
        Object key = text.getInputMap().get(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        SwingUtilities.invokeAndWait(() -> text.getActionMap().get(key).actionPerformed(new ActionEvent(text, ActionEvent.ACTION_PERFORMED, "")));
        waitForClosed(dialog);
        // Read on the event thread, where openConfiguration sets the title once showDialog has
        // returned OK.
        SwingUtilities.invokeAndWait(() -> assertEquals("NAACCR*Prep - nccr.prep", _frame.getTitle()));
    }

    @Test
    void closeBoxCancelsAndVprShowsItsNote() throws Exception {
        // A VPR configuration with no ages and empty field lists; its summary must carry the VPR
        // note and no DX Ages line.
        File file = write("vpr.prep", "{\"optionSubmissionType\": \"VPR\", \"retainedFields\": [], \"calculatedFields\": []}");
        SwingUtilities.invokeLater(() -> _frame.openConfiguration(file));
        CfgPreviewDialog dialog = waitForWindow(CfgPreviewDialog.class);
        String info = find(dialog, JTextArea.class).get(0).getText();
        assertTrue(info.contains("Note: The start year for the DX year range can be changed"));
        assertFalse(info.contains("DX Ages"));
        closeBox(dialog);
        waitForClosed(dialog);
        // Closing by the close box is not OK, so the title stays without a file name.
        SwingUtilities.invokeAndWait(() -> assertEquals("NAACCR*Prep", _frame.getTitle()));
    }

    @Test
    void invalidFileShowsMessage() throws Exception {
        // An empty file makes ConfigurationDto.read throw, and openConfiguration turns that into
        // the invalid-file message.
        File file = write("empty.prep", "");
        SwingUtilities.invokeLater(() -> _frame.openConfiguration(file));
        assertEquals(GuiConstants.INVALID_FILE_MSG, messageOf(waitForWindow(javax.swing.JDialog.class, GuiConstants.ERROR_TITLE)));
    }

    private File write(String name, String content) throws Exception {
        return Files.writeString(_dir.resolve(name), content).toFile();
    }

    /**
     * Simulates the title bar's close box by sending WINDOW_CLOSING straight to the window.
     */
    private static void closeBox(Window window) throws Exception {
        SwingUtilities.invokeAndWait(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
    }

    /**
     * Takes the first JOptionPane inside the window; if there is none, get(0) throws
     * IndexOutOfBoundsException.
     */
    private static String messageOf(Window window) {
        return find(window, JOptionPane.class).get(0).getMessage().toString();
    }

    private static JButton button(Container container, String text) {
        // The first button with exactly this text; orElseThrow raises NoSuchElementException when
        // there is none.
        return find(container, JButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().orElseThrow();
    }

    private static <T extends Window> T waitForWindow(Class<T> type) throws Exception {
        return waitForWindow(type, null);
    }

    /**
     * Polls up to 100 times, 50 ms apart (about five seconds), for a showing window of the type. A
     * title, when given, is read through java.awt.Dialog, which suits the JDialog type that every
     * titled call here passes.
     */
    private static <T extends Window> T waitForWindow(Class<T> type, String title) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing() && (title == null || title.equals(((java.awt.Dialog)w).getTitle())))
                    return type.cast(w);
            Thread.sleep(50);
        }
        // fail always throws, and returning its result lets the method end without a value of its
        // own.
        return fail("No " + type.getSimpleName() + " showing");
    }

    private static void waitForClosed(Window window) throws Exception {
        // Uses the same five-second budget as waitForWindow; the assert then reports a window
        // still showing.
        for (int i = 0; i < 100 && window.isShowing(); i++)
            Thread.sleep(50);
        assertFalse(window.isShowing());
    }

    /**
     * Depth first, root before children and children in component order, so get(0) is the first
     * match in that order.
     */
    private static <T> List<T> find(Component root, Class<T> type) {
        List<T> found = new java.util.ArrayList<>();
        if (type.isInstance(root))
            found.add(type.cast(root));
        if (root instanceof Container)
            for (Component child : ((Container)root).getComponents())
                found.addAll(find(child, type));
        return found;
    }
}
