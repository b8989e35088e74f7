/*
 * Updates the shared NewJFrame.jProgressBar2 on the Swing event thread, selected by a code: 0 sets
 * the minimum to 0, 1 sets the value and 2 sets the maximum; any other code changes nothing.
 */
package main_p;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 *プログレスバーの操作ができて使いまわしが出来るように
 * クラス化する
 */
public class prog_class {
    public void prog2(final int select_i, final int value) {
        //プログレスバー操作のi/f
        try {
            // invokeAndWait makes the caller wait, so updates apply in call order; zip_decode
            // calls this once per read.
            SwingUtilities.invokeAndWait(new Runnable() {
                @Override
                public void run() {
                    if (select_i == 0) {
                        NewJFrame.jProgressBar2.setMinimum(0);
                    }
                    if (select_i == 1) {
                        NewJFrame.jProgressBar2.setValue(value);
                    }
                    if (select_i == 2) {
                        NewJFrame.jProgressBar2.setMaximum(value);
                    }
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
