package main_p;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * メインウィンドウ。apkとjarをドロップすると henkan_class が逆コンパイルする。
 * 他のクラスはここの static なメンバーを使う。
 */
public class NewJFrame extends JFrame {
    //処理中はtrue、停止ボタンでfalse
    public static boolean main_roop_flag = false;
    //処理が終わっていればtrue（ドロップ受付可）
    public static boolean end_flag = true;
    //ドロップされたファイル
    public static List list;
    public static henkan_class thread;

    public static JTextArea jTextArea1;
    public static JProgressBar jProgressBar2;
    public static JTextField jTextField12;
    public static JRadioButton jRadioButton7;
    public static JRadioButton jRadioButton8;
    public static JRadioButton jRadioButton9;
    public static JRadioButton jRadioButton10;
    public static JRadioButton jRadioButton11;
    public static JRadioButton jRadioButton12;
    public static JRadioButton jRadioButton13;
    public static JRadioButton jRadioButton14;
    public static JCheckBox jCheckBox7;
    public static JCheckBox jCheckBox16;

    public NewJFrame() {
        initComponents();
    }

    private void initComponents() {
        setTitle("Android逆コンパイラ");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        //閉じる時に設定保存
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                if (jCheckBox16.isSelected()) {
                    new write_xml_class().write_xml();
                }
            }
        });
        jTextArea1 = new JTextArea(20, 60);
        jProgressBar2 = new JProgressBar();
        jTextField12 = new JTextField(30);
        jRadioButton7 = new JRadioButton("システム");
        jRadioButton8 = new JRadioButton("Motif");
        jRadioButton9 = new JRadioButton("Windows");
        jRadioButton10 = new JRadioButton("Windowsクラシック");
        jRadioButton11 = new JRadioButton("Metal");
        jRadioButton12 = new JRadioButton("GTK");
        jRadioButton13 = new JRadioButton("Mac");
        jRadioButton14 = new JRadioButton("カスタム");
        jCheckBox7 = new JCheckBox("起動時xml自動読み込み");
        jCheckBox16 = new JCheckBox("閉じる時に設定保存");

        //ドロップはウィンドウ全体とテキストエリアで受け付ける
        d_and_d_class d_and_d = new d_and_d_class();
        setTransferHandler(d_and_d);
        jTextArea1.setTransferHandler(d_and_d);

        JPanel look_feel_panel = new JPanel(new GridLayout(0, 4));
        look_feel_panel.setBorder(javax.swing.BorderFactory.createTitledBorder("ルックアンドフィール"));
        ButtonGroup buttonGroup1 = new ButtonGroup();
        JRadioButton[] radios = {jRadioButton7, jRadioButton8, jRadioButton9, jRadioButton10,
            jRadioButton11, jRadioButton12, jRadioButton13, jRadioButton14};
        for (JRadioButton radio : radios) {
            buttonGroup1.add(radio);
            look_feel_panel.add(radio);
        }

        JButton jButton1 = new JButton("設定保存");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                new write_xml_class().write_xml();
            }
        });
        JButton jButton2 = new JButton("設定読み込み");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                read_xml_class.read_xml();
            }
        });
        JPanel setting_panel = new JPanel(new BorderLayout());
        setting_panel.add(look_feel_panel, BorderLayout.NORTH);
        JPanel custom_panel = new JPanel();
        custom_panel.add(new javax.swing.JLabel("カスタムlook_feel_name"));
        custom_panel.add(jTextField12);
        setting_panel.add(custom_panel, BorderLayout.CENTER);
        JPanel check_panel = new JPanel();
        check_panel.add(jCheckBox7);
        check_panel.add(jCheckBox16);
        check_panel.add(jButton1);
        check_panel.add(jButton2);
        setting_panel.add(check_panel, BorderLayout.SOUTH);

        //停止ボタン
        JButton jButton3 = new JButton("停止");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                main_roop_flag = false;
            }
        });
        JPanel bottom_panel = new JPanel(new BorderLayout());
        bottom_panel.add(jProgressBar2, BorderLayout.CENTER);
        bottom_panel.add(jButton3, BorderLayout.EAST);

        getContentPane().add(setting_panel, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(jTextArea1), BorderLayout.CENTER);
        getContentPane().add(bottom_panel, BorderLayout.SOUTH);
        pack();
    }

    public static void main(String args[]) {
        //起動時xml自動読み込みが1なら保存したルックアンドフィールで開く
        String pro_path = System.getProperty("user.home")+"/.example_tool/and_deco.xml";
        boolean xml_read = false;
        try {
            UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
            if (new File(pro_path).exists()) {
                Properties prop = new Properties();
                try (InputStream is = new FileInputStream(pro_path)) {
                    prop.loadFromXML(is);
                }
                xml_read = "1".equals(prop.getProperty("起動時xml自動読み込み"));
                if (xml_read) {
                    UIManager.setLookAndFeel(prop.getProperty("look_feel_name"));
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(NewJFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        final boolean start_xml_read = xml_read;
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                NewJFrame frame = new NewJFrame();
                if (start_xml_read) {
                    read_xml_class.read_xml();
                }
                frame.setVisible(true);
            }
        });
    }
}
