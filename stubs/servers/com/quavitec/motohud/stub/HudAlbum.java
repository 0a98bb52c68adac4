// 替身(stand-in): HUD 设备的存储与相册共享服务, 不是真实设备。
package com.quavitec.motohud.stub;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * 设备的 /storage 目录 (emulated、self 与 SD 卡目录) 放在临时目录里, 内容从 stubs/data/album 复制,
 * 删除和格式化不会动到仓库; 相册热点打开时 (BLE 2006) 以 Apache FtpServer 在 127.0.0.1 上提供 ftp/ftp 登录。
 */
class HudAlbum {

    private static final Pattern SHOT_TIME = Pattern.compile("_(\\d{8}_\\d{6})\\.");

    private final Path root;
    private final String sdFolder;
    private FtpServer server;
    private int port;

    HudAlbum(File source, String sdFolder) throws IOException {
        this.sdFolder = sdFolder;
        root = Files.createTempDirectory("hud-storage");
        Files.createDirectories(root.resolve("emulated"));
        Files.createDirectories(root.resolve("self"));
        Path from = source.toPath();
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = root.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
                    stampShotTime(to.toFile());
                }
            }
        }
    }

    /** 文件名里的拍摄时间 (如 IMG_20240501_101500.jpg) 作为文件时间, 与设备上一致 */
    private static void stampShotTime(File file) {
        Matcher m = SHOT_TIME.matcher(file.getName());
        if (m.find()) {
            try {
                long time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).parse(m.group(1)).getTime();
                file.setLastModified(time);
            } catch (ParseException ignored) {
            }
        }
    }

    File sdCard() {
        return root.resolve(sdFolder).toFile();
    }

    boolean hasSdCard() {
        return sdCard().isDirectory();
    }

    /** SD 卡某目录 (null 为整张卡) 下所有文件的字节数 */
    long usedBytes(String folder) {
        File dir = folder == null ? sdCard() : new File(sdCard(), folder);
        if (!dir.exists()) {
            return 0;
        }
        try (Stream<Path> files = Files.walk(dir.toPath())) {
            return files.filter(Files::isRegularFile).mapToLong(p -> p.toFile().length()).sum();
        } catch (IOException e) {
            return 0;
        }
    }

    /** 格式化 SD 卡: 删除所有文件, 保留 Camera/TripRec 等目录结构 */
    void format() throws IOException {
        try (Stream<Path> files = Files.walk(sdCard().toPath())) {
            for (Path p : (Iterable<Path>) files::iterator) {
                if (Files.isRegularFile(p)) {
                    Files.delete(p);
                }
            }
        }
    }

    /** 打开相册共享: 启动 FTP 服务, 返回端口 */
    synchronized int open() throws FtpException {
        if (server != null) {
            return port;
        }
        BaseUser user = new BaseUser();
        user.setName("ftp");
        user.setPassword("ftp");
        user.setHomeDirectory(root.toString());
        List<Authority> authorities = new ArrayList<>();
        authorities.add(new WritePermission());
        authorities.add(new ConcurrentLoginPermission(10, 10));
        user.setAuthorities(authorities);

        FtpServerFactory serverFactory = new FtpServerFactory();
        serverFactory.getUserManager().save(user);

        DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
        data.setPassiveAddress("127.0.0.1");
        data.setPassiveExternalAddress("127.0.0.1");
        data.setActiveEnabled(false);
        ListenerFactory listenerFactory = new ListenerFactory();
        listenerFactory.setServerAddress("127.0.0.1");
        // Port 0 makes the operating system pick a free port on each open(), unlike the
        // ListenerFactory default of 21, so the port returned and sent in the 2006 reply can
        // differ between opens.
        listenerFactory.setPort(0);
        listenerFactory.setDataConnectionConfiguration(data.createDataConnectionConfiguration());
        serverFactory.addListener("default", listenerFactory.createListener());

        FtpServer ftpServer = serverFactory.createServer();
        ftpServer.start();
        server = ftpServer;
        port = serverFactory.getListener("default").getPort();
        return port;
    }

    /** 关闭相册共享 */
    synchronized void close() {
        if (server != null) {
            server.stop();
            server = null;
            port = 0;
        }
    }

    /** 关机: 关闭共享并删掉临时目录 */
    void dispose() {
        close();
        try (Stream<Path> files = Files.walk(root)) {
            files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        } catch (IOException ignored) {
        }
    }
}
