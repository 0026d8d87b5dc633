package com.valrofen.util;

import com.toedter.calendar.JCalendar;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Date picker: a calendar with OK and Cancel. After setVisible(true) returns (modal),
 * getSelectedDate() gives the picked date, or null when the dialog was cancelled or closed.
 */
public class CalendarDialog extends JDialog {

    /** Whether a time of day is picked beside the date; the callers pick dates only. */
    public enum Time { DONT_SHOW }

    private final JCalendar calendar = new JCalendar();
    private Date selectedDate = null;

    public CalendarDialog(Frame owner, boolean modal, Date date, Time time, int fontSize) {
        super(owner, modal);
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        if (date != null) {
            calendar.setDate(date);
        }
        calendar.setFont(new Font(Font.DIALOG, Font.PLAIN, fontSize));

        JButton ok_Button = new JButton("OK");
        ok_Button.addActionListener(e -> {
            selectedDate = calendar.getDate();
            setVisible(false);
        });
        JButton cancel_Button = new JButton("Cancel");
        cancel_Button.addActionListener(e -> setVisible(false));

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok_Button);
        buttons.add(cancel_Button);
        getContentPane().add(calendar, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok_Button);
        pack();
    }

    public Date getSelectedDate() {
        return selectedDate;
    }
}
