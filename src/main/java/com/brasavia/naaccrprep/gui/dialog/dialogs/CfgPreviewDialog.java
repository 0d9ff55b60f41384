/*
 * Displays a read-only text summary of a saved configuration: the file's name and modification
 * time, the submission and record types, the year and age ranges, and the sorted retained and
 * calculated NAACCR items resolved through the loaded dictionaries. The constructor builds the
 * layout and then fills the text through setInfo. showDialog makes the dialog visible and returns
 * the result the event handlers recorded. OK, whether clicked or triggered by Enter in the text
 * area, records OK, while cancelling or closing the window records CANCEL.
 */
package com.brasavia.naaccrprep.gui.dialog.dialogs;

import com.brasavia.naaccrprep.engine.ConfigurationDto;
import com.brasavia.naaccrprep.engine.inputreader.InputReader;
import com.brasavia.naaccrprep.gui.MainFrame;
import com.brasavia.naaccrprep.gui.dialog.Dialog;
import com.brasavia.naaccrprep.shared.GuiConstants;
import com.brasavia.naaccrprep.shared.UtilityFunctions;
import com.brasavia.naaccrxml.entity.dictionary.NaaccrDictionary;
import com.brasavia.naaccrxml.entity.dictionary.NaaccrDictionaryItem;
import com.brasavia.seerutilsgui.SeerGuiUtils;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

import org.apache.commons.lang3.StringUtils;

public final class CfgPreviewDialog extends Dialog {

    /** Main Body */
    private final JPanel _body;
    private final JTextArea _textArea;

    /**
     * Starts as CANCEL so any close that does not pass through eventOKClick reports CANCEL.
     */
    private DialogResult _dialogResult = DialogResult.CANCEL;

    public CfgPreviewDialog(MainFrame parent, File file, ConfigurationDto dto) {
        super(parent, "", 600, 635);
        setTitle("Configuration Summary");
        setIconImage(UtilityFunctions.createScaledIcon(GuiConstants.ICON_CFG, 16, 16).getImage());

        _textArea = UtilityFunctions.createTextArea();
        // Enter pressed while the text area has focus runs the action from createActionListener,
        // which behaves like the OK button.
        _textArea.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ok");
        _textArea.getActionMap().put("ok", createActionListener());
        JScrollPane jsp = new JScrollPane(_textArea);
        jsp.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, GuiConstants.COLOR_COMPONENT_BORDER));

        JPanel container = SeerGuiUtils.createPanel();
        container.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

        _body = SeerGuiUtils.createPanel();
        _body.add(jsp, BorderLayout.CENTER);

        container.add(_body, BorderLayout.CENTER);

        add(container, BorderLayout.CENTER);

        pack(false);

        hideCancelButton();

        setInfo(file, dto);
    }

    private void cancelOrClose() {
        _dialogResult = DialogResult.CANCEL;
        dispose();
    }

    /**
     * Creates an action listener for the text pane, that simulates hitting the OK button
     * @return the action
     */
    private Action createActionListener() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Checks the OK button's enabled state so Enter cannot confirm when clicking OK
                // would not be possible.
                if (_okBtn.isEnabled())
                    eventOKClick();
            }
        };
    }

    @Override
    protected void eventCancelClick() {
        cancelOrClose();
    }

    @Override
    protected void eventOKClick() {
        _dialogResult = DialogResult.OK;

        dispose();
    }

    @Override
    protected void eventWindowClosing() {
        cancelOrClose();
    }

    private void setInfo(File file, ConfigurationDto dto) {
        String info = "File name:  " + file.getName() + "\n";

        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("EEEE, MMM d, yyyy, hh:mm:ss a");
        // File.lastModified returns a long, which format accepts as epoch milliseconds. A missing
        // file gives 0, which is shown as the epoch start in the local time zone.
        info += "Last Modified:  " + dateTimeFormat.format(file.lastModified()) + "\n";

        // The diagnosis years print as begin-end, e.g. "1995-2023" for the defaults begin 1995 and
        // end 2023.
        info += String.format("Submission Type:  %s%nRecord Type:  %s%nDX Years:  %s-%s%nSurvival Cutoff:  %s%n", dto.getOptionSubmissionType(), dto.getOptionRecordType(), dto.getOptionDxBegin(),
                dto.getOptionDxEnd(), dto.getOptionSurvYear());

        // Only VPR and NCCR add a type-specific note. NCCR also prints the age range, with a null
        // bound shown as None, e.g. begin 20 and a null end give "20-None".
        if ("VPR".equals(dto.getOptionSubmissionType()))
            info += "\nNote: The start year for the DX year range can be changed to your registry inception year via the job options dialog.\n";
        else if ("NCCR".equals(dto.getOptionSubmissionType())) {
            String beg = dto.getIntValueOfAgeBegin() == null ? "None" : dto.getIntValueOfAgeBegin().toString();
            String end = dto.getIntValueOfAgeEnd() == null ? "None" : dto.getIntValueOfAgeEnd().toString();

            info += String.format("DX Ages:  %s-%s%n", beg, end);
            info += "\nNote: Unlike the other submission types, which only output cancers for patients if they fall within the stated DX year range, NCCR output files will contain ALL cancers for patients diagnosed within the specified age/date range.\n";
        }

        // Null dictionaries are dropped so the lookup receives only those that are loaded, in the
        // order written here.
        List<NaaccrDictionary> dictionaries = Arrays.asList(GuiConstants.BASE_DICTIONARY, GuiConstants.USER_DICTIONARY, GuiConstants.CFD_DICTIONARY, GuiConstants.NPCR_DICTIONARY,
                        GuiConstants.VPR_DICTIONARY, GuiConstants.NCCR_DICTIONARY).stream().filter(d -> d != null).collect(Collectors.toList());

        // The dash rule is concatenated into the format pattern, and since it holds no percent
        // signs, format leaves it unchanged. The count n is the full collection size, even when
        // some numbers are not found and are skipped below.
        info += String.format("%nRetained Fields (n=%d)%n" + StringUtils.repeat("-", 100) + "%n", dto.getRetainedFields().size());
        // Copying into a new list lets it be sorted ascending without changing the DTO's
        // collection.
        List<Integer> itemNumbers = new ArrayList<>(dto.getRetainedFields());
        Collections.sort(itemNumbers);
        for (int itemNumber : itemNumbers) {
            NaaccrDictionaryItem item = InputReader.findNaaccrDictionaryItem(itemNumber, dictionaries);
            // Item numbers that no loaded dictionary defines are left out of the listing.
            if (item != null) {
                // Right-aligns the item number in a ten-character column: 390 has 3 digits, so 7
                // spaces come before it, followed by "  -  " and the item id.
                int pad = 10 - item.getNaaccrNum().toString().length();
                info += String.format("%s  -  %s%n", StringUtils.repeat(' ', pad) + item.getNaaccrNum(), item.getNaaccrId());
            }
        }

        info += String.format("%nCalculated Fields (n=%d)%n" + StringUtils.repeat("-", 100) + "%n", dto.getCalculatedFields().size());
        itemNumbers = new ArrayList<>(dto.getCalculatedFields());
        Collections.sort(itemNumbers);
        for (int itemNumber : itemNumbers) {
            NaaccrDictionaryItem item = InputReader.findNaaccrDictionaryItem(itemNumber, dictionaries);
            if (item != null) {
                int pad = 10 - item.getNaaccrNum().toString().length();
                info += String.format("%s  -  %s%n", StringUtils.repeat(' ', pad) + item.getNaaccrNum(), item.getNaaccrId());
            }
        }

        _textArea.setText(info);
        // Moves the caret to the start so the scroll pane shows the top of the text and not the
        // end left by setText.
        _textArea.setCaretPosition(0);
    }

    /**
     * Shows the dialog and waits for it to be closed.
     * @return The button (OK or CANCEL) that was pressed on the dialog.
     */
    public DialogResult showDialog() {
        // Returns whatever _dialogResult the handlers have set by the time setVisible returns.
        setVisible(true);

        return _dialogResult;
    }
}
