/*
 * Runs one of two external command-line tools as a child process and streams its combined output,
 * line by line, into the message area through mes_class. dex2jar passes one file to
 * d2j-dex2jar.bat. dec passes a file and an output folder to jd-core.exe. Both methods check the
 * shared NewJFrame.main_roop_flag before starting and again as each output line arrives. When the
 * flag is false, they close the stream, destroy the process and return.
 */
package main_p;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class command {
        //コマンド
        public void dex2jar(String file_path) throws IOException, InterruptedException {
        // A run already stopped through the shared flag starts no process at all.
        if (NewJFrame.main_roop_flag == false) return;
        mes_class output;
        output = new mes_class();
        //コマンドの内容
        String exe_path = "d2j-dex2jar.bat";
        mes_class messenger;
        messenger = new mes_class();
        File exe_file ;
        exe_file = new File(exe_path);
        // A missing tool is only reported here. If the tool then cannot be launched,
        // ProcessBuilder.start throws IOException, which goes to the caller.
        if (exe_file.exists()==false){
        messenger.mes_sub(exe_path + "が存在しません。");
        }
        messenger.mes_sub(file_path + "を変換します。");
        ProcessBuilder pb = new ProcessBuilder(exe_path,file_path);
        // Merging stderr into stdout lets one reader drain everything, so the child cannot stall
        // on an unread error pipe.
        pb = pb.redirectErrorStream(true);
        Process proc = pb.start();
        InputStream is = proc.getInputStream();
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String line = "";
        // readLine returns null only at end of stream, once the tool closes its output.
        while ((line = br.readLine()) != null) {
            if (NewJFrame.main_roop_flag == false){
                is.close();
                proc.destroy();
                return ;
            }
            // mes_sub already adds a separator before the text, so with this extra one each tool
            // line is followed by a blank line.
            output.mes_sub(line+System.getProperty("line.separator"));
            if (NewJFrame.main_roop_flag == false){
                is.close();
                proc.destroy();
            }
        }
        // The exit code is not examined, so a failing tool shows up only through its printed
        // output.
        proc.waitFor();
        is.close();
        br.close();
        proc.destroy();
    }
    public void dec(String file_path, String dir) throws IOException, InterruptedException {
        //逆コンパイルするとき
        if (NewJFrame.main_roop_flag == false) return;
        mes_class output;
        output = new mes_class();

        String exe_path = "jd-core.exe";
        mes_class messenger;
        messenger = new mes_class();
        File exe_file ;
        exe_file = new File(exe_path);
        if (exe_file.exists()==false){
        messenger.mes_sub(exe_path + "が存在しません。");
        }
        messenger.mes_sub(file_path + "を変換します。");
        // The output folder follows the input file as the tool's second argument.
        ProcessBuilder pb = new ProcessBuilder(exe_path,file_path,dir);
        pb = pb.redirectErrorStream(true);
        Process proc = pb.start();
        InputStream is = proc.getInputStream();
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String line = "";
        while ((line = br.readLine()) != null) {
            if (NewJFrame.main_roop_flag == false){
                is.close();
                proc.destroy();
                return ;
            }
            output.mes_sub(line+System.getProperty("line.separator"));
            if (NewJFrame.main_roop_flag == false){
                is.close();
                proc.destroy();
            }
        }
        proc.waitFor();
        is.close();
        br.close();

        proc.destroy();
    }
}
