/*
 * Restores the settings form from the XML properties file in the user's home folder that
 * write_xml_class saves. It fills the custom look-and-feel field, selects the radio button for the
 * stored number and sets two checkboxes. If the file does not exist, nothing changes.
 */
package main_p;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class read_xml_class {
    public static void read_xml() {
        String pro_path = System.getProperty("user.home")+"/.example_tool/and_deco.xml";
        //「user.home」→ユーザーのホームディレクトリ
        File file;
        file = new File(pro_path);
        if(file.exists()==true){
        try {
        Properties prop = new Properties();
        InputStream is = new FileInputStream(pro_path);
        //Open InputStream
        prop.loadFromXML(is);
        NewJFrame.jTextField12.setText(prop.getProperty("カスタムlook_feel_name"));
        // A missing key gives null, and parseInt then throws NumberFormatException, which is
        // reported; settings applied before that point stay applied.
        int look_feel_select = Integer.parseInt(prop.getProperty("look_feel"));
        // Numbers 1 to 8 pick a button; any other value, such as the 0 saved when none was
        // selected, selects none.
        if (look_feel_select==1){NewJFrame.jRadioButton7.setSelected(true);}
        if (look_feel_select==2){NewJFrame.jRadioButton8.setSelected(true);}
        if (look_feel_select==3){NewJFrame.jRadioButton9.setSelected(true);}
        if (look_feel_select==4){NewJFrame.jRadioButton10.setSelected(true);}
        if (look_feel_select==5){NewJFrame.jRadioButton11.setSelected(true);}
        if (look_feel_select==6){NewJFrame.jRadioButton12.setSelected(true);}
        if (look_feel_select==7){NewJFrame.jRadioButton13.setSelected(true);}
        if (look_feel_select==8){NewJFrame.jRadioButton14.setSelected(true);}
        // Values other than 0 or 1 leave the checkbox as it was.
        int xml_read_enable = Integer.parseInt(prop.getProperty("起動時xml自動読み込み"));
        if (xml_read_enable == 1){NewJFrame.jCheckBox7.setSelected(true);}
        if (xml_read_enable == 0){NewJFrame.jCheckBox7.setSelected(false);}
        int close_save = Integer.parseInt(prop.getProperty("閉じる時に設定保存"));
        if (close_save == 1){NewJFrame.jCheckBox16.setSelected(true);}
        if (close_save == 0){NewJFrame.jCheckBox16.setSelected(false);}
        } catch (NumberFormatException e) {
                //パースエラーの場合はメッセージを出す
            mes_class messenger;
            messenger = new mes_class();
            messenger.mes_sub(e.toString());
            } catch (IOException e) {
                //オープンとクローズのエラーの場合はメッセージを出す
            mes_class messenger;
            messenger = new mes_class();
            messenger.mes_sub(e.toString());
            }
        }
    }
}
