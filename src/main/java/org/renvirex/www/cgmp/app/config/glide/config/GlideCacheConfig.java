/*
 * Glide disk-cache limits: a 150,000,000-byte size cap and the cache folder name.
 */
package org.renvirex.www.cgmp.app.config.glide.config;

public class GlideCacheConfig {
    public static final int GLIDE_CACHE_SIZE = 150*1000*1000; //缓存的最大值 150M

    public static final String GLIDE_CACHE_DIR = "image_catch"; //缓存的文件夹

}
