/*
 * Writes status text to the shared NewJFrame.jTextArea1 from any thread and also prints each
 * message to standard output. The caller's thread name picks the path. On the thread named
 * AWT-EventQueue-0, the area is changed directly. Otherwise the change runs there through
 * SwingUtilities.invokeAndWait, so the caller waits until it is applied.
 */
package main_p;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 *テキストエリアへの書き込みができて使いまわしが出来るように
 * クラス化する
 */
public class mes_class {
    public void mes_clear(){
        //メッセージ表示のi/f 
        if(Thread.currentThread().getName().equals("AWT-EventQueue-0") ) {
        NewJFrame.jTextArea1.setText("");
        }
        if(!Thread.currentThread().getName().equals("AWT-EventQueue-0") ) {
            try {
                // invokeAndWait blocks the worker until the clear is done, so messages sent right
                // after it cannot be wiped by a late clear.
                SwingUtilities.invokeAndWait(new Runnable() {
                    @Override
                    public void run() {
                        NewJFrame.jTextArea1.setText("");
                    }
                });
            } catch (InterruptedException ex) {
                mes_class messenger;
                messenger = new mes_class();
                messenger.mes_sub(ex.toString());
            } catch (InvocationTargetException ex) {
                mes_class messenger;
                messenger = new mes_class();
                messenger.mes_sub(ex.toString());
            }
        }

    }

    public void mes_sub(final String mes) {
        System.out.println(mes);
        //メッセージ表示のi/f 
        if(Thread.currentThread().getName().equals("AWT-EventQueue-0") ) {
        NewJFrame.jTextArea1.append(System.getProperty("line.separator"));
        NewJFrame.jTextArea1.append(mes);
        // Moving the caret to the end scrolls the area so the newest message stays in view.
        NewJFrame.jTextArea1.setCaretPosition(NewJFrame.jTextArea1.getText().length());
        //CaretPosition → カレットの位置を文字列の長さと一致させる
        }
        if(!Thread.currentThread().getName().equals("AWT-EventQueue-0") ) {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    @Override
                    public void run() {
                        // Every message starts with a line separator, so messages never run
                        // together and the first one follows an empty line.
                        NewJFrame.jTextArea1.append(System.getProperty("line.separator"));
                        NewJFrame.jTextArea1.append(mes);
                        NewJFrame.jTextArea1.setCaretPosition(NewJFrame.jTextArea1.getText().length());
                        //CaretPosition → カレットの位置を文字列の長さと一致させる
                    }
                });
            } catch (InterruptedException ex) {
                mes_class messenger;
                messenger = new mes_class();
                messenger.mes_sub(ex.toString());
            } catch (InvocationTargetException ex) {
                mes_class messenger;
                messenger = new mes_class();
                messenger.mes_sub(ex.toString());
            }
        }        
    }
}
