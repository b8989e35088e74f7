/*
 * Copies one file to another in 1024-byte chunks, reporting progress through prog_class. copy
 * builds the File objects and passes any failure's text to mes_class instead of rethrowing.
 * copyFile opens both streams, calls prog2 with the file size, then calls it with the running byte
 * total after each read.
 */
package main_p;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileUtils {
	public static void copy(String before, String after) throws Exception {
		File in = new File(before);
		File out = new File(after);

		// Exceptions from copyFile are not rethrown to the caller.
		try {
			copyFile(in, out);
		} catch (Exception e) {
			mes_class mes = new mes_class();
			mes.mes_sub(e.toString());
		}
	}

	public static void copyFile(File in, File out) throws Exception {
		long filesize = 0;
		filesize = in.length();
		FileInputStream fis = new FileInputStream(in);
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(out);
		} catch (Exception e) {
			fis.close();
			throw e;
		}
		try {
			byte[] buf = new byte[1024];
			long totalBytesRead = 0;
			prog_class prog = new prog_class();
			prog.prog2(0, 0);
			prog.prog2(2, (int) filesize); // progress size
			int bytesRead = 0;
			while ((bytesRead = fis.read(buf)) != -1) {
				totalBytesRead += bytesRead;
				// The progress total is reported before that chunk is written.
				prog.prog2(1, (int) totalBytesRead);

				fos.write(buf, 0, bytesRead);
			}
		} catch (Exception e) {
			throw e;
		} finally {
			if (fis != null)
				fis.close();
			if (fos != null)
				fos.close();
		}
	}
}
