/*
 * Accepts FTP entries whose name ends in ".mp4", matched case-sensitively. Entries with a null
 * name are rejected.
 */
package com.quavitec.motohud.wifi;

import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPFileFilter;

public class VideoFtpFilter implements FTPFileFilter {
    @Override
    public boolean accept(FTPFile target) {
        return target.getName()!=null && target.getName().endsWith(".mp4");
    }
}
