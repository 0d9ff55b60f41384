package com.brasavia.naaccrprep.gui.dialog;

import com.brasavia.naaccrprep.gui.MainFrame;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * A modal dialog owned by the main frame: subclasses add their content to the center, above the
 * OK and Cancel buttons.
 */
public abstract class Dialog extends JDialog {

    public enum DialogResult {
        OK,
        CANCEL
    }

    protected JButton _okBtn;
    private final JButton _cancelBtn;

    private final int _width;
    private final int _height;

    public Dialog(MainFrame parent, String title, int width, int height) {
        super(parent, title, true);
        _width = width;
        _height = height;

        _okBtn = new JButton("OK");
        _okBtn.addActionListener(e -> eventOKClick());
        _cancelBtn = new JButton("Cancel");
        _cancelBtn.addActionListener(e -> eventCancelClick());

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(_okBtn);
        buttons.add(_cancelBtn);
        add(buttons, BorderLayout.SOUTH);

        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                eventWindowClosing();
            }
        });
    }

    protected void hideCancelButton() {
        _cancelBtn.setVisible(false);
    }

    /**
     * Sizes the dialog to its width and height, or larger where the content needs it, and centers
     * it on its parent.
     * @param resizable whether the user may resize the dialog
     */
    protected void pack(boolean resizable) {
        setResizable(resizable);
        pack();
        setSize(Math.max(getWidth(), _width), Math.max(getHeight(), _height));
        setLocationRelativeTo(getParent());
    }

    protected abstract void eventOKClick();

    protected abstract void eventCancelClick();

    protected abstract void eventWindowClosing();
}
