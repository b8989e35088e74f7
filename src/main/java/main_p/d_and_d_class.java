package main_p;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.List;

import javax.swing.TransferHandler;

/**
 * Accepts any drop onto the window and starts one henkan_class thread per accepted drop.
 */
class d_and_d_class extends TransferHandler {
    @Override   // インポート可能かチェックする
    public boolean canImport(TransferSupport support) {
        // 全ドロップ許可
        return true;
    }
    @Override   // インポートの動作をここに定義する
    public boolean importData(TransferSupport support) {
    //スレッド開始
        // end_flag is false while a run is in progress, so a second drop only prints a message.
        if(NewJFrame.end_flag){
            Transferable t = support.getTransferable();
            try {
                NewJFrame.list = (List) t.getTransferData(DataFlavor.javaFileListFlavor);
                //Threadのインスタンス化
                NewJFrame.thread = new henkan_class();
                //スレッド開始
                NewJFrame.thread.start();
	    } catch (Exception ex) {
                // A drop that is not a file list returns false and starts no thread.
                return false;
            }
        }else{
            mes_class messenger;
            messenger = new mes_class();
            messenger.mes_sub("スレッドが既に開始してるので開始できません。終了してから開始してください。");

        }
        return true;
    }
}
