package main_p;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs dropped files through the window that NewJFrame.main builds, with the stand-ins of stubs/
 * as the outside tools. lib.jar holds the class hello.Hello with the method greet, and app.apk
 * holds it as classes.dex.
 */
@Timeout(120)
class henkan_classTest {
    @TempDir
    Path dir;

    @BeforeEach
    void start() throws Exception {
        System.setProperty("user.home", dir.toString());
        NewJFrameTest.start();
    }

    @AfterEach
    void close_windows() throws Exception {
        new NewJFrameTest().close_windows();
    }

    File copy(String resource, String to) throws Exception {
        Path target = dir.resolve(to);
        Files.createDirectories(target.getParent());
        try (InputStream is = getClass().getResourceAsStream("/" + resource)) {
            Files.copy(is, target);
        }
        return target.toFile();
    }

    void run(File... files) throws Exception {
        assertTrue(NewJFrameTest.drop(files));
        NewJFrame.thread.join();
        assertTrue(NewJFrame.jTextArea1.getText().endsWith("終了しました"));
    }

    void assert_decompiled(String folder) throws Exception {
        assertTrue(Files.readString(dir.resolve(folder).resolve("hello/Hello.java")).contains("String greet("));
    }

    @Test
    void dropped_jar_is_decompiled_into_its_folder() throws Exception {
        run(copy("lib.jar", "lib.jar"));
        assert_decompiled("lib");
    }

    @Test
    void dropped_apk_is_extracted_converted_and_decompiled() throws Exception {
        run(copy("app.apk", "app.apk"));
        assert_decompiled("app");
        assertTrue(new String(Files.readAllBytes(dir.resolve("app/classes.dex"))).startsWith("dex\n"));
        assertTrue(dir.resolve("app/classes.jar").toFile().isFile());
    }

    @Test
    void names_are_derived_from_the_suffix_alone() throws Exception {
        File upper_apk = copy("app.apk", "BIG.APK");
        File upper_jar = copy("lib.jar", "LIB.JAR");
        File xapk = copy("app.apk", "game.xapk");
        long apk_size = upper_apk.length();
        run(upper_apk, copy("app.apk", "x.apk.d/app.apk"), upper_jar, xapk);
        assert_decompiled("BIG");
        assert_decompiled("x.apk.d/app");
        assert_decompiled("LIB");
        assertTrue(upper_apk.length() == apk_size && xapk.length() == apk_size);
        assertFalse(dir.resolve("game").toFile().exists());
    }

    @Test
    void stop_button_skips_the_items_left_and_accepts_a_new_drop() throws Exception {
        File jar = copy("lib.jar", "lib.jar");
        assertTrue(NewJFrameTest.drop(jar, copy("app.apk", "app.apk")));
        String[] text = {""};
        while (!text[0].contains(jar + "を変換します。")) {
            SwingUtilities.invokeAndWait(() -> text[0] = NewJFrame.jTextArea1.getText());
        }
        SwingUtilities.invokeAndWait(() -> NewJFrameTest.click(SwingUtilities.getWindowAncestor(NewJFrame.jTextArea1), "停止"));
        NewJFrame.thread.join();
        assertTrue(NewJFrame.jTextArea1.getText().endsWith("終了しました"));
        assertFalse(dir.resolve("app.zip").toFile().exists());
        assertTrue(NewJFrame.end_flag);
    }
}
