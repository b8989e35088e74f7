/*
 * Worker thread that processes each path in the shared NewJFrame.list in turn, choosing the steps
 * by file suffix. A .jar goes to command.dec with a sibling folder named after it. An .apk is
 * copied to a .zip and extracted to a folder of the same name. Its classes.dex is converted by
 * command.dex2jar into classes-dex2jar.jar in the working directory, and that jar is copied beside
 * the dex and passed to command.dec with the extracted folder as output. NewJFrame.end_flag stays
 * false from the start of run until its last statement, and NewJFrame.main_roop_flag is checked
 * between items and inside command to stop early.
 */
package main_p;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class henkan_class extends Thread {
    //スレッドを動作させるためにはstartメソッドを使う
    @Override
    public void start(){
        // Forwarding to Thread.start makes run execute on a new thread, not the Swing event
        // thread, so mes_class and prog_class pass UI updates through invokeAndWait.
        super.start();
    }
    @Override
    public void run() {
        // Fixed name of the converted jar in the working directory; every item reuses it, so it is
        // deleted before each item and once more after the loop.
        String jar_before = "classes-dex2jar.jar";
        // Resetting here keeps a stop from an earlier run from cancelling this one. end_flag false
        // makes the drop handler refuse a second run until this one ends.
        NewJFrame.main_roop_flag = true;
        NewJFrame.end_flag = false;
        if (NewJFrame.main_roop_flag)
        {
            //アウトプットディレクトリ
            String out_dir = "";
            //メインループ
        for (int i = 0; i < NewJFrame.list.size(); i++)
        {
                //classes-dex2jarが存在したら削除
            mes_class clearer;
            clearer = new mes_class();
            // The message area is cleared at the start of every item, so only the latest item's
            // messages stay visible.
            clearer.mes_clear();
            File old_jar = new File(jar_before);
            // Deleting first means a jar left by the previous item cannot pass the exists checks
            // below as this item's output.
            if (old_jar.exists()==true){old_jar.delete();}
            // A stop request ends the loop here and still reaches the cleanup after it.
            if (NewJFrame.main_roop_flag == false) break;
            //処理対象のファイルパス(apk)
            String apk_path = NewJFrame.list.get(i).toString();
                //処理対象のファイルのチェック
            File apk_file = new File(apk_path);
            if (apk_file.exists()==false){
                mes_class messenger;
                messenger = new mes_class();
                messenger.mes_sub(apk_path + "が存在しないです。");
            }
            //対象ファイルが存在した場合拡張子で処理を振り分ける（Javaアーカイブかandroidファイル）
            if (apk_file.exists()){
                    //拡張子をチェック
                    reg_bool_class jar_checker;
                    jar_checker=new reg_bool_class();
                    // reg_bool ignores case, so app.JAR is handled as a jar too.
                    boolean jar_flag = jar_checker.reg_bool(apk_path, "\\.jar$");
                    if (jar_flag){
                        //jarアーカイブの処理
                        String jar_fol = apk_path;
                        // Example: C:/a/app.jar becomes the folder C:/a/app/. Only the suffix is
                        // replaced, whatever its case.
                        jar_fol = jar_fol.replaceAll("(?i)\\.jar$","/");
                        mes_class messenger;
                        messenger = new mes_class();
                        File jar_dir_file;
                        jar_dir_file = new File(jar_fol);
                        if (jar_dir_file.isDirectory()==false){
                            jar_dir_file.mkdir() ;
                        }
                        // A jar needs only this one step; the continue below skips extraction and
                        // dex conversion, which apply to apk files.
                        try{
                            //逆コンパイル用のインスタンス
                            command cmd;
                            cmd = new command();
                            cmd.dec(apk_path,jar_fol+"/");
                        }catch(IOException ex){
                            messenger.mes_sub(ex.toString());
                        }catch(InterruptedException ex){
                                messenger.mes_sub(ex.toString());
                        }
                        //jar処理終了
                        continue;
                    }
                    //拡張子をチェック
                    reg_bool_class apk_checker;
                    apk_checker=new reg_bool_class();
                    boolean apk_flag = apk_checker.reg_bool(apk_path, "\\.apk$");
                    // The match is case-insensitive. Names that fail it are skipped.
                    if (apk_flag == false) continue;
                    mes_class messenger;
                    messenger = new mes_class();
                    messenger.mes_sub(apk_path + "を取得します。");
                    String zip_path = apk_path;
                    // Example: C:/a/app.APK becomes C:/a/app.zip, since the pattern ignores case.
                    zip_path = zip_path.replaceAll("(?i)\\.apk$",".zip");
                    File zip_file = new File(zip_path);
                    //コピー元ファイルが存在しない場合はメッセージを出す
                    if (apk_file.exists()==false){
                        messenger.mes_sub(apk_path + "が存在しないです。");
                    }
                    //コピー元ファイルが存在したときコピーする
                    if (apk_file.exists()){
                        messenger.mes_sub(apk_path + "を" + zip_path + "にコピーします。");
                        try{
                            FileUtils.copy(apk_path, zip_path);//zipにコピーする。
                        }catch(Exception ex){
                            messenger.mes_sub(ex.toString());//例外処理
                        }
                    }
                    out_dir = zip_path;
                    // This removal is case-sensitive, but zip_path ends in lowercase .zip from the
                    // replacement above, so C:/a/app.zip gives the folder C:/a/app.
                    out_dir = out_dir.replaceAll("\\.zip$","");
                    // sleep reports an interruption instead of throwing, so the pause never ends
                    // the run.
                    sleep(500);
                    if (zip_file.exists()){
                        messenger.mes_sub(zip_file + "を解凍します。");
                        // A failed extraction skips the rest of this item; the next item starts by
                        // deleting any leftover jar.
                        if (zip_decode(zip_file,out_dir) == false) continue;
                    }
            }
                mes_class messenger;
            messenger = new mes_class();
            sleep(500);
            File dir = new File(out_dir);
            if (dir.exists()==false){
                messenger.mes_sub(out_dir + "が存在しないです。");
            }
            if (dir.isDirectory()){
                // Only the top level of the extracted folder is scanned, so classes.dex is found
                // only directly under it.
                File[] files = dir.listFiles();
                String dex_path = "";
                for (int i2 = 0; i2 < files.length; i2++) {
                    File entry_file = files[i2];
                    String file_path = entry_file.toString();
                    reg_bool_class dex_checker;
                    dex_checker=new reg_bool_class();
                    // If more than one name matches, the last one in listFiles order is kept.
                    boolean dex_flag = dex_checker.reg_bool(file_path, "classes\\.dex$");
                    if (dex_flag){
                        dex_path = file_path;
                    }
                }
                File dex_file;
                dex_file = new File(dex_path);
                if (dex_file.exists()==false){
                    messenger.mes_sub(dex_path + "が存在しないです。");
                }
                if (dex_file.exists()){
                    command cmd;
                    cmd = new command();
                    try{
                        // The following steps expect this tool's result in the working directory
                        // under the name held in jar_before.
                        cmd.dex2jar(dex_path);
                    }catch(IOException ex){
                        messenger.mes_sub(ex.toString());
                    }catch(InterruptedException ex){
                        messenger.mes_sub(ex.toString());
                    }
                }
                String jar_after = dex_path;
                // Example: C:/a/app/classes.dex gives C:/a/app/classes.jar, keeping a copy of the
                // converted jar with the extracted files.
                jar_after = jar_after.replaceAll("(?i)\\.dex$", ".jar");
                File jar_before_file = new File(jar_before);
                if (jar_before_file.exists()==false){
                messenger.mes_sub(out_dir+ "が存在しないです。");
                }
                if(jar_before_file.exists()){
                    try {
                        // Copied, not moved: the decompile step below reads the jar in the working directory.
                        FileUtils.copy(jar_before, jar_after);
                    }
                    catch (SecurityException e)
                    {
                        messenger.mes_sub(e.toString());                    }
                    catch (Exception e)
                    {
                        messenger.mes_sub(e.toString());                    }
                }
                File dec_input_file = new File(jar_before);
                if (dec_input_file.exists()==false){
                    messenger.mes_sub(out_dir + "が存在しないです。");
                }
                sleep(500);
                if (dec_input_file.exists()){
                    try{
                        //逆コンパイル用のインスタンス
                        command cmd;
                        cmd = new command();
                        // Output goes into the extracted folder, next to the package's other
                        // files.
                        cmd.dec(jar_before,out_dir);
                    }catch(IOException ex){
                        messenger.mes_sub(ex.toString());
                    }catch(InterruptedException ex){
                            messenger.mes_sub(ex.toString());
                    }
                }


            }
            // Pause before the next item.
            sleep(500);
            }
    }
    //classes-dex2jarが存在したら削除
        File old_jar = new File(jar_before);
        // Runs after the last item or after a stop, so no converted jar is left in the working
        // directory.
        if (old_jar.exists()==true){old_jar.delete();}
        mes_class messenger;
        messenger = new mes_class();
        messenger.mes_sub("終了しました");
        // Set last, after the final message, so the drop handler accepts a new drop only once this
        // run has fully finished.
        NewJFrame.end_flag = true;}
    /**
     * Extracts every entry of aZipFile under aOutDir. Entries resolving outside aOutDir are
     * skipped. Any exception ends extraction, is shown and gives false, so the item is skipped.
     */
    public boolean zip_decode(File aZipFile, String aOutDir) {
            long filesize = 0;
            // The bar's maximum is the whole archive size, but totalBytesRead restarts at zero for
            // each entry and counts uncompressed bytes, so the bar starts over with every entry.
            filesize = aZipFile.length();
            FileInputStream fileIn = null;
            FileOutputStream fileOut = null;
            try {
                File outDir = new File(aOutDir);
                // The result of mkdirs is not checked; a failure surfaces later as an exception
                // when a file is opened, ending extraction with false.
                outDir.mkdirs();
                fileIn = new FileInputStream(aZipFile);
                ZipInputStream zipIn = new ZipInputStream(fileIn);
                ZipEntry entry = null;
                while((entry = zipIn.getNextEntry()) != null) {
                    if(entry.isDirectory()) {
                        String aPath = entry.getName();
                        File entryDir = new File(outDir, aPath);
                        // isInsideDir compares canonical paths, so an entry name with ../ that
                        // resolves outside outDir creates nothing.
                        if (isInsideDir(outDir, entryDir)) {
                            entryDir.mkdirs();
                        }
                    } else {
                        String aPath = entry.getName();
                        File outFile = new File(outDir, aPath);
                        if (!isInsideDir(outDir, outFile)) {
                            // Skipped entries are closed without any of their data being written.
                            zipIn.closeEntry();
                            continue;
                        }
                        File parentFile = outFile.getParentFile();
                        // An archive may list a file before its folder entry, so the parent
                        // folders are created here as well.
                        parentFile.mkdirs();
                        // Keeping the stream in the outer variable lets the finally block close it
                        // if a write fails partway.
                        fileOut = new FileOutputStream(outFile);
                        byte[] buf = new byte[256];
                        int size = 0;
                        long totalBytesRead = 0;
                        //プログレスバークリア
                        prog_class prog_bar;
                        prog_bar = new prog_class();
                        // Code 0 sets only the minimum to 0; the first value update below moves
                        // the bar back.
                        prog_bar.prog2(0,0);
                        //maximumに最大値入れる
                        prog_bar.prog2(2,(int)filesize);
                        // The loop ends when read reports the end of the current entry; each step
                        // moves at most 256 bytes.
                        while((size = zipIn.read(buf)) > 0) {
                            totalBytesRead += size;
                            //プログレスバーにvalue入れる
                            prog_bar.prog2(1,(int) totalBytesRead);
                            fileOut.write(buf, 0, size);
                        }
                        fileOut.close();
                        fileOut = null;
                    }
                    zipIn.closeEntry();
                }
            } catch (Exception e) {
                mes_class messenger;
                messenger = new mes_class();
                messenger.mes_sub(e.toString());
                return false;
            } finally {
                if (fileIn != null) {
                    try {
                        // Close errors are swallowed, so they cannot replace the result already
                        // decided.
                        fileIn.close();
                    } catch (Exception e) {
                    }
                }
                if (fileOut != null) {
                    try {
                        fileOut.close();
                    } catch (Exception e) {
                    }
                }
            }
            return true;
        }
    //エントリの出力先が出力ディレクトリ内にあるか確認する
        private boolean isInsideDir(File baseDir, File target) throws IOException {
            // Canonical paths resolve .. segments and symbolic links on both sides, so a name like
            // a/../../x is judged by where it really points.
            String basePath = baseDir.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            // Adding the separator stops a sibling such as /out2/f from passing as inside /out; a
            // base that already ends with a separator, such as a root, gets no second one.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            // The base folder itself counts as inside.
            return targetPath.equals(basePath) || targetPath.startsWith(prefix);
        }
    //スレッド休憩
        private void sleep(int wait){
            try {
                // An interruption is only reported, and the run carries on.
                Thread.sleep(wait);
            } catch (NumberFormatException ex) {
            mes_class messenger;
            messenger = new mes_class();
            messenger.mes_sub(ex.toString());
            } catch (InterruptedException ex) {
            mes_class messenger;
            messenger = new mes_class();
            messenger.mes_sub(ex.toString());
            }
        }
}
