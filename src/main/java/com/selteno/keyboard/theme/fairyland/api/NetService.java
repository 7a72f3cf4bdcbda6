/*
 * Builds Retrofit Api instances, each on its own OkHttp client with a 9 s connect timeout, a 5 s
 * read timeout, a 5 MB cache in the "retrofit-cache" folder under the app cache directory, the
 * DynamicJsonConverter and logging turned off. getRestApi picks the endpoint from the name it is
 * given. The cdn, newsletter and direct URLs come from Global's core config, and the two stats
 * URLs are fixed strings. Static fields keep the reused APIs and the most recently made caches for
 * every caller.
 */
package com.selteno.keyboard.theme.fairyland.api;

import android.content.Context;

import com.selteno.keyboard.theme.fairyland.util.DynamicJsonConverter;
import com.selteno.keyboard.theme.fairyland.util.Global;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

/**
 * Builds pre-configured Retrofit APIs for the various endpoints.
 *
 */
public class NetService {

   private static final String RETROFIT_CACHE_DIR = "retrofit-cache";

   /**
    * Both timeouts are in milliseconds and are applied to every client built below.
    */
   private static final int READ_TIMEOUT_MILLIS = 5000;
   private static final int CONNECT_TIMEOUT_MILLIS = 9000;

   /**
    * 5 * 1024 * 1024 = 5,242,880 bytes, the size limit passed to each Cache.
    */
   private static final int RETROFIT_CACHE_SIZE = 5 * 1024 * 1024; // 5 mb

   private static Api cdnApi;
   private static Api directApi;
   /**
    * Written by both the harvester and the appdetails branches, so it holds whichever of the two
    * was built last.
    */
   private static Api harvesterApi;
   /**
    * Package-visible. The cdn, harvester and appdetails branches each replace it, so it points at
    * the cache of the last of those builds.
    */
   static Cache cdnRetrofitCache;
   /**
    * Replaced by the register branch on every call and by the direct branch on its first build.
    */
   static Cache directRetrofitCache;

   /**
    * Picks an API by name. "cdn" and the fallback branch are built once and reused. "register",
    * "harvester" and "appdetails" build a new client and cache on every call and overwrite the
    * shared cache fields; "register" leaves the direct API as it is. An unknown name falls to the
    * direct API, and a null name throws.
    */
   public static Api getRestApi(String where, Context ctx) {

      if(where.equals("cdn")) {
         // Built on the first cdn call only, so the CDN URL is read from the config once; later
         // config changes do not reach cdnApi.
         if (cdnApi == null) {

            OkHttpClient client = new OkHttpClient();
            client.setConnectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            client.setReadTimeout(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);

            // Every branch uses this same folder, so all caches made here point at one directory
            // on disk.
            File cacheDir = new File(ctx.getCacheDir(), RETROFIT_CACHE_DIR);
            if (!cacheDir.exists()) {
               cacheDir.mkdirs();
            }
            cdnRetrofitCache = new Cache(cacheDir, RETROFIT_CACHE_SIZE);
            client.setCache(cdnRetrofitCache);

            RestAdapter restAdapter =
               new RestAdapter.Builder()
                  .setEndpoint(Global.getCore().getCoreConfig().getCdnUrl())
                  .setConverter(new DynamicJsonConverter())
                  .setClient(new OkClient(client))
                  .build();
            restAdapter.setLogLevel(RestAdapter.LogLevel.NONE);
            cdnApi = restAdapter.create(Api.class);
         }

         return cdnApi;
      }else if(where.equals("register")){
         // Unlike cdn and direct, nothing is reused here: each call makes a new client, cache and
         // Api.
         OkHttpClient client = new OkHttpClient();
         client.setConnectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
         client.setReadTimeout(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);

         File cacheDir = new File(ctx.getCacheDir(), RETROFIT_CACHE_DIR);
         if (!cacheDir.exists()) {
            cacheDir.mkdirs();
         }
         directRetrofitCache = new Cache(cacheDir, RETROFIT_CACHE_SIZE);
         client.setCache(directRetrofitCache);

         RestAdapter restAdapter =
            new RestAdapter.Builder()
               .setEndpoint(Global.getCore().getCoreConfig().getDirectNewsLetterUrl())
               .setConverter(new DynamicJsonConverter())
               .setClient(new OkClient(client))
               .build();
         restAdapter.setLogLevel(RestAdapter.LogLevel.NONE);
         // The new Api is returned without being kept in a field.
         return restAdapter.create(Api.class);
      }else if (where.equals("harvester")) {
         OkHttpClient client = new OkHttpClient();
         client.setConnectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
         client.setReadTimeout(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);

         File cacheDir = new File(ctx.getCacheDir(), RETROFIT_CACHE_DIR);
         if (!cacheDir.exists()) {
            cacheDir.mkdirs();
         }
         cdnRetrofitCache = new Cache(cacheDir, RETROFIT_CACHE_SIZE);
         client.setCache(cdnRetrofitCache);

         RestAdapter restAdapter =
                 new RestAdapter.Builder()
                         .setEndpoint("https://stats.example/")
                         .setConverter(new DynamicJsonConverter())
                         .setClient(new OkClient(client))
                         .build();
         restAdapter.setLogLevel(RestAdapter.LogLevel.NONE);
         harvesterApi = restAdapter.create(Api.class);
         return harvesterApi;
      }else if (where.equals("appdetails")) {
         OkHttpClient client = new OkHttpClient();
         client.setConnectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
         client.setReadTimeout(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);

         File cacheDir = new File(ctx.getCacheDir(), RETROFIT_CACHE_DIR);
         if (!cacheDir.exists()) {
            cacheDir.mkdirs();
         }
         cdnRetrofitCache = new Cache(cacheDir, RETROFIT_CACHE_SIZE);
         client.setCache(cdnRetrofitCache);

         RestAdapter restAdapter =
                 new RestAdapter.Builder()
                         .setEndpoint("https://stats.example/devices/appdetails.php")
                         .setConverter(new DynamicJsonConverter())
                         .setClient(new OkClient(client))
                         .build();
         restAdapter.setLogLevel(RestAdapter.LogLevel.NONE);
         harvesterApi = restAdapter.create(Api.class);
         return harvesterApi;
      }else {

         //direct
         if (directApi == null) {

            OkHttpClient client = new OkHttpClient();
            client.setConnectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            client.setReadTimeout(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);

            File cacheDir = new File(ctx.getCacheDir(), RETROFIT_CACHE_DIR);
            if (!cacheDir.exists()) {
               cacheDir.mkdirs();
            }
            directRetrofitCache = new Cache(cacheDir, RETROFIT_CACHE_SIZE);
            client.setCache(directRetrofitCache);

            RestAdapter restAdapter =
               new RestAdapter.Builder()
                  .setEndpoint(Global.getCore().getCoreConfig().getDirectUrl())
                  .setConverter(new DynamicJsonConverter())
                  .setClient(new OkClient(client))
                  .build();
            restAdapter.setLogLevel(RestAdapter.LogLevel.NONE);
            directApi = restAdapter.create(Api.class);
         }

         return directApi;
      }
   }

}
