/*
 * Serves a temporary device folder from an Apache FtpServer bound to the loopback, with an ftp
 * user that may write, and registers that host and port with WifiDataOperate as the device hotspot
 * so the app's downloaders connect to it. One test runs an FtpFileDownloader on the test thread
 * and compares the bytes it saved. The other leaves a partial temp_ file, starts FtpDownloadUtils'
 * video download and waits on a latch for the listener's outcome. It then checks the saved file,
 * the removed temp file and how many bytes the server sent. The server is started before each test
 * and stopped after it.
 */
package com.quavitec.motohud.wifi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quavitec.motohud.album.AlbumConfig;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The device album over FTP: FtpDownloadUtils' resumable download through its temp_ file, against
 * an FTP server on the loopback whose address reaches the app as the device's BLE 2006 message would.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumFtpTest {

    /**
     * Gives each test fresh device and phone folders that are deleted afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private FtpServer server;
    private File camera;
    private Context context;

    @Before
    public void setUp() throws Exception {
        File root = tmp.newFolder("device");
        // Paths on the device side, such as SD01/Camera/IMG_1.jpg, are relative to the user's home
        // directory, which is this root.
        camera = new File(root, "SD01/Camera");
        assertTrue(camera.mkdirs());

        FtpServerFactory serverFactory = new FtpServerFactory();
        ListenerFactory listenerFactory = new ListenerFactory();
        listenerFactory.setServerAddress("127.0.0.1");
        // Port 0 lets the system choose a free control port, which is read back from the listener
        // once the server has started.
        listenerFactory.setPort(0);
        DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
        // Passive data connections are opened and advertised on the loopback, and a passive port
        // of 0 also lets the system choose a free port.
        data.setPassiveAddress("127.0.0.1");
        data.setPassiveExternalAddress("127.0.0.1");
        data.setPassivePorts("0");
        listenerFactory.setDataConnectionConfiguration(data.createDataConnectionConfiguration());
        serverFactory.addListener("default", listenerFactory.createListener());

        UserManager users = new PropertiesUserManagerFactory().createUserManager();
        BaseUser user = new BaseUser();
        user.setName("ftp");
        user.setPassword("ftp");
        user.setHomeDirectory(root.getAbsolutePath());
        // WritePermission is the user's only granted authority.
        user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        users.save(user);
        serverFactory.setUserManager(users);

        server = serverFactory.createServer();
        server.start();
        Listener listener = ((DefaultFtpServer) server).getListener("default");

        // The loopback host and the listener's port are set as the hotspot info, so both
        // downloaders connect to this server.
        context = RuntimeEnvironment.getApplication();
        // 设备 2006 消息带来的热点信息
        WifiDataOperate.getInstance(context).setDeviceApInfo("HUD_AP", "12345678", "127.0.0.1", listener.getPort());
    }

    @After
    public void tearDown() {
        // Stopping the server after each test frees its ports before the next setUp.
        server.stop();
    }

    @Test
    public void ftpFileDownloaderFetchesTheFileItIsGiven() throws Exception {
        byte[] photo = "the whole photo".getBytes();
        Files.write(new File(camera, "IMG_1.jpg").toPath(), photo);
        File phone = tmp.newFolder("phone");
        // Called with run() on the test thread, so the file is complete when the call returns; the
        // progress callback is ignored.
        new FtpFileDownloader("SD01/Camera/IMG_1.jpg", phone.getPath() + File.separator, "IMG_1.jpg",
                (step, size, file) -> { }).run();
        assertArrayEquals(photo, Files.readAllBytes(new File(phone, "IMG_1.jpg").toPath()));
    }

    @Test
    public void videoDownloadResumesFromItsTempFile() throws Exception {
        // 200 KiB of seeded random bytes give the same video content on every run.
        byte[] video = new byte[200 * 1024];
        new Random(3).nextBytes(video);
        String name = "V_20240101_101212.mp4";
        Files.write(new File(camera, name).toPath(), video);

        // 上次中断留下的前 70000 字节
        File localDir = AlbumUtils.pathVideo;
        assertTrue(localDir.isDirectory() || localDir.mkdirs());
        File temp = new File(localDir, "temp_" + name);
        // The temp_ file beside the final path holds the first 70000 bytes, as an interrupted
        // download would leave them.
        Files.write(temp.toPath(), Arrays.copyOf(video, 70000));

        // Completion, a lost host file and a failure all count the latch down, so the wait ends on
        // any outcome, and only the completed list tells success apart.
        final CountDownLatch done = new CountDownLatch(1);
        final List<String> completed = new ArrayList<>();
        FtpDownloadUtils downloads = FtpDownloadUtils.getInstance(context);
        downloads.setOnDownloadListener(new FtpFileDownloadListener() {
            @Override
            public void onFileDownComplete(int fileState, int fileType, String serPath, String localPath) {
                completed.add(fileType + " " + serPath + " " + localPath);
                done.countDown();
            }

            @Override
            public void onFileLoadComplete() {
            }

            @Override
            public void onHostFileLost(int type, String path) {
                done.countDown();
            }

            @Override
            public void onFileDownFial(int fileState, int fileType, String serPath) {
                done.countDown();
            }

            @Override
            public void onDownloadProgress(int fileState, int fileType, String serPath, int progress) {
            }
        });

        downloads.downloadVideoFile(AlbumConfig.ALBUM_VIDEO, "SD01/Camera/" + name);
        // The download runs off the test thread, so the test waits at most 20 seconds for one
        // outcome.
        assertTrue(done.await(20, TimeUnit.SECONDS));

        String localPath = AlbumUtils.getVideoLocalPath("SD01/Camera/" + name);
        // Exactly one completion is reported, with the video file type, the device path and the
        // local path derived from it.
        assertEquals(Collections.singletonList(FtpDownloadUtils.FILE_TYPE_VIDEO + " SD01/Camera/" + name + " " + localPath), completed);
        assertArrayEquals(video, Files.readAllBytes(new File(localPath).toPath()));
        // The temp file no longer exists once the complete video has been saved to the local path.
        assertFalse(temp.exists());
        // 只传输了剩余部分
        assertEquals(video.length - 70000,
                ((DefaultFtpServer) server).getServerContext().getFtpStatistics().getTotalDownloadSize());
    }
}
