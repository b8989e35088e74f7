package main_p;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler.TransferSupport;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The window as NewJFrame.main builds it, with user.home in a temporary folder. */
class NewJFrameTest {
    @TempDir
    Path home;

    @BeforeEach
    void set_home() {
        System.setProperty("user.home", home.toString());
    }

    @AfterEach
    void close_windows() throws Exception {
        SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }

    static Window start() throws Exception {
        NewJFrame.main(new String[0]);
        SwingUtilities.invokeAndWait(() -> { });
        return SwingUtilities.getWindowAncestor(NewJFrame.jTextArea1);
    }

    static void click(Container container, String text) {
        for (Component c : container.getComponents()) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                ((AbstractButton) c).doClick();
            } else if (c instanceof Container) {
                click((Container) c, text);
            }
        }
    }

    /** Drops the files on the message area, on the event thread, and answers importData. */
    static boolean drop(File... files) throws Exception {
        Transferable t = new Transferable() {
            public DataFlavor[] getTransferDataFlavors() { return new DataFlavor[] {DataFlavor.javaFileListFlavor}; }
            public boolean isDataFlavorSupported(DataFlavor f) { return DataFlavor.javaFileListFlavor.equals(f); }
            public Object getTransferData(DataFlavor f) { return Arrays.asList(files); }
        };
        boolean[] imported = new boolean[1];
        SwingUtilities.invokeAndWait(() -> imported[0] = NewJFrame.jTextArea1.getTransferHandler()
                .importData(new TransferSupport(NewJFrame.jTextArea1, t)));
        return imported[0];
    }

    Properties saved() throws Exception {
        Properties prop = new Properties();
        try (InputStream is = new FileInputStream(home.resolve(".example_tool/and_deco.xml").toFile())) {
            prop.loadFromXML(is);
        }
        return prop;
    }

    @Test
    void saved_settings_come_back_through_the_load_button() throws Exception {
        Window frame = start();
        SwingUtilities.invokeAndWait(() -> {
            NewJFrame.jRadioButton14.setSelected(true);
            NewJFrame.jTextField12.setText("custom.LookAndFeel");
            NewJFrame.jCheckBox7.setSelected(true);
            click(frame, "設定保存");
            NewJFrame.jRadioButton8.setSelected(true);
            NewJFrame.jTextField12.setText("");
            NewJFrame.jCheckBox7.setSelected(false);
            NewJFrame.jCheckBox16.setSelected(true);
            click(frame, "設定読み込み");
        });
        assertTrue(NewJFrame.jRadioButton14.isSelected());
        assertEquals("custom.LookAndFeel", NewJFrame.jTextField12.getText());
        assertTrue(NewJFrame.jCheckBox7.isSelected());
        assertFalse(NewJFrame.jCheckBox16.isSelected());
    }

    @Test
    void closing_saves_only_when_close_save_is_ticked() throws Exception {
        Window frame = start();
        File xml = home.resolve(".example_tool/and_deco.xml").toFile();
        WindowListener closer = frame.getWindowListeners()[0];
        SwingUtilities.invokeAndWait(() -> {
            NewJFrame.jRadioButton11.setSelected(true);
            closer.windowClosing(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
        });
        assertFalse(xml.exists());
        SwingUtilities.invokeAndWait(() -> {
            NewJFrame.jCheckBox16.setSelected(true);
            closer.windowClosing(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
        });
        assertEquals("5", saved().getProperty("look_feel"));
        assertEquals("1", saved().getProperty("閉じる時に設定保存"));
    }

    @Test
    void start_opens_in_the_saved_look_and_feel_when_auto_load_is_saved() throws Exception {
        Window frame = start();
        assertEquals("javax.swing.plaf.nimbus.NimbusLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
        SwingUtilities.invokeAndWait(() -> {
            NewJFrame.jRadioButton11.setSelected(true);
            NewJFrame.jCheckBox7.setSelected(true);
            click(frame, "設定保存");
        });
        close_windows();
        Window metal_frame = start();
        assertEquals("javax.swing.plaf.metal.MetalLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
        assertTrue(NewJFrame.jRadioButton11.isSelected());
        assertTrue(NewJFrame.jCheckBox7.isSelected());

        // A look and feel that cannot be set leaves the default, and the settings are still read.
        SwingUtilities.invokeAndWait(() -> {
            NewJFrame.jRadioButton14.setSelected(true);
            NewJFrame.jTextField12.setText("no.such.LookAndFeel");
            click(metal_frame, "設定保存");
        });
        close_windows();
        start();
        assertEquals("javax.swing.plaf.nimbus.NimbusLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
        assertTrue(NewJFrame.jRadioButton14.isSelected());
    }

    @Test
    void drop_during_a_run_is_refused() throws Exception {
        start();
        NewJFrame.thread = null;
        NewJFrame.end_flag = false;
        try {
            assertTrue(drop(home.toFile()));
        } finally {
            NewJFrame.end_flag = true;
        }
        assertNull(NewJFrame.thread);
        assertTrue(NewJFrame.jTextArea1.getText().contains("スレッドが既に開始してるので開始できません。"));
    }
}
