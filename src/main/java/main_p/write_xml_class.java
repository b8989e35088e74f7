/*
 * Saves the settings form to and_deco.xml under the .example_tool folder in the user's home, as
 * the XML properties file that read_xml_class loads. Each look-and-feel radio button maps to a
 * number from 1 to 8 and a class name. The number, the class name, the custom name field and both
 * checkbox states are all stored as strings.
 */
package main_p;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

import javax.swing.UIManager;

public class write_xml_class {
    public void write_xml() {
        File file  = new File(System.getProperty("user.home")+"/.example_tool/");
        if(!file.exists()){//なければ
            // mkdirs creates the whole folder chain; if it fails, opening the file below throws
            // and the error is reported.
            file.mkdirs();
        }
        String pro_path = "";
        pro_path = System.getProperty("user.home")+"/.example_tool/and_deco.xml";
        Properties prop = new Properties();
        //XMLに保存する
        String look_feel_select = "0";
        String look_feel_name = "javax.swing.plaf.nimbus.NimbusLookAndFeel";
        // None of these checks ends early, so if more than one button reports selected, the last
        // match wins.
        if(NewJFrame.jRadioButton7.isSelected()){
            look_feel_select = "1";
            // Button 1 stores the system look-and-feel class as resolved on this machine at save
            // time.
            look_feel_name = UIManager.getSystemLookAndFeelClassName();
        }
        if(NewJFrame.jRadioButton8.isSelected()){
            look_feel_select = "2";
            look_feel_name = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
        }
        if(NewJFrame.jRadioButton9.isSelected()){
            look_feel_select = "3";
            look_feel_name = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
        }
        if(NewJFrame.jRadioButton10.isSelected()){
            look_feel_select = "4";
            look_feel_name = "com.sun.java.swing.plaf.windows.WindowsClassicLookAndFeel";
        }
        if(NewJFrame.jRadioButton11.isSelected()){
            look_feel_select = "5";
            look_feel_name = "javax.swing.plaf.metal.MetalLookAndFeel";
        }
        if(NewJFrame.jRadioButton12.isSelected()){
            look_feel_select = "6";
            look_feel_name = "com.sun.java.swing.plaf.gtk.GTKLookAndFeel";
        }
        if(NewJFrame.jRadioButton13.isSelected()){
            look_feel_select = "7";
            look_feel_name = "com.sun.java.swing.plaf.mac.MacLookAndFeel";
        }
        if(NewJFrame.jRadioButton14.isSelected()){
            look_feel_select = "8";
            // Button 8 stores whatever is typed in the custom field as the class name, unchecked.
            look_feel_name = NewJFrame.jTextField12.getText();
        }
        prop.setProperty("look_feel",look_feel_select);
        prop.setProperty("look_feel_name", look_feel_name);
        prop.setProperty("カスタムlook_feel_name", NewJFrame.jTextField12.getText());
        String start_xml_read = "0";
        if(NewJFrame.jCheckBox7.isSelected()){
            // Checkbox states are stored as 1 or 0, the values read_xml_class parses back.
            start_xml_read ="1";
        }
        prop.setProperty("起動時xml自動読み込み", start_xml_read);
        //close_save
        String close_save = "0";
        if(NewJFrame.jCheckBox16.isSelected()){close_save ="1";}
        prop.setProperty("閉じる時に設定保存", close_save);
        // try-with-resources closes the stream even when storeToXML fails; FileNotFoundException
        // is caught first because it is a subclass of IOException.
        try (OutputStream os = new FileOutputStream(pro_path)) {
        prop.storeToXML(os, "Android逆コンパイラ設定");
        } catch (FileNotFoundException e) {
        mes_class messenger;
        messenger = new mes_class();
        messenger.mes_sub(e.toString());
        } catch (IOException e) {
        mes_class messenger;
        messenger = new mes_class();
        messenger.mes_sub(e.toString());
        }

    }
}
