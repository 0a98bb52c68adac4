/*
 * Narrows an FTP listing to image files with a case-insensitive extension check, for example
 * IMG.JPG is lowercased and accepted.
 */
package com.quavitec.motohud.wifi;

import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPFileFilter;

/**
 * Accepts photos only (".jpg", ".jpeg", ".png", any case); the camera folder also holds the
 * ".mp4" videos, which are left out.
 */
public class ImageFtpFilter implements FTPFileFilter {
    @Override
    public boolean accept(FTPFile target) {
        // A nameless entry is rejected here, before toLowerCase is called on the name.
        if (target.getName() == null) {
            return false;
        }
        String name = target.getName().toLowerCase();
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
    }
}
