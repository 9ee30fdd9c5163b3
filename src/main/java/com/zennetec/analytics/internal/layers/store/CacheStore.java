/*
 * Manages a per-instance directory under the app's no-backup files area. It writes raw bytes,
 * strings, PNG-encoded bitmaps and drained event queues, lists and filters the stored files, and
 * deflates files into a sibling archive. It also moves or copies trees between directories and
 * trims the cache when its total size exceeds a configured limit. Almost every operation resolves
 * names with resolveFile against the memoized getCacheDir, and writes go through writeBytes, which
 * creates the directory on demand before opening a stream. The static cleanupRunning flag is
 * shared by all instances, so only one trimCache pass runs at a time.
 */
package com.zennetec.analytics.internal.layers.store;

import com.zennetec.analytics.constants.ConstantStrings;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.zennetec.analytics.EventPayload;
import com.zennetec.analytics.valk.ValkConfig;
import com.zennetec.analytics.internal.layers.network.configs.NetworkConfigs;
import com.zennetec.analytics.internal.utils.AppContextHolder;
import com.zennetec.analytics.internal.utils.CounterRegistry;
import com.zennetec.analytics.internal.utils.AnalyticsLogger;
import com.zennetec.analytics.internal.utils.ViewUtils;
import com.zennetec.analytics.internal.utils.DurationTimer;
import com.zennetec.analytics.internal.utils.AnalyticsLogger2;
import com.zennetec.analytics.internal.utils.StringUtils2;
import com.zennetec.analytics.internal.utils.LogQueue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * Instances differ only by cacheName, which selects the subdirectory; all file state lives on
 * disk, apart from two reusable byte arrays.
 */
public final class CacheStore {
  /**
   * Size of the temporary array that copyStream allocates on each call.
   */
  private static final int COPY_BUFFER_SIZE = 1024;
  /**
   * Size of copyBuffer, which compressFile allocates the first time it runs on an instance.
   */
  private static final int STREAM_BUFFER_SIZE = 8192;
  /**
   * collectFiles never returns a file whose name equals this, so listMatching and everything built
   * on it ignore such a file.
   */
  private static final String LOCK_NAME = "";
  private static final String ASSET_NAME = "";
  /**
   * Built once when the class loads, by formatting the decoded pattern with "log"; appendLog
   * writes to this name inside the cache directory.
   */
  private static final String LOG_FILE_NAME = String.format(ConstantStrings.decodeString(""), "log");

  /**
   * 1024 * 1024 = 1,048,576 bytes, the size at which appendLog stops writing.
   */
  public static final int MEGABYTE = 1024 * 1024;
  public static final String DEFAULT_PREFIX = "";
  public static final String ICO_EXTENSION = "ico";
  public static final String BACKUP_SUFFIX = "";
  public static final String LOG_EXTENSION = "log";
  /**
   * collectFiles neither returns nor descends into a directory with this name, because both of its
   * branches reject it.
   */
  public static final String JNI_DIR_NAME = "jni";
  public static final String PNG_EXTENSION = "png";
  public static final String TEMP_PREFIX = "";
  public static final String KEY_SEPARATOR = "";
  /**
   * compressFile returns a file unchanged when its name already ends with this extension.
   */
  public static final String ZIP_EXTENSION = "zip";

  /**
   * Static so that it spans every instance; the synchronized modifier on trimCache only serializes
   * calls on one object.
   */
  public static final AtomicBoolean cleanupRunning = new AtomicBoolean(false);
  private String cacheName;
  /**
   * Lazily allocated by compressFile and reused by later calls on the same instance.
   */
  private byte[] copyBuffer;
  /**
   * Reallocated by getResponseBuffer only when the configured size changes.
   */
  private byte[] responseBuffer;
  /**
   * Null until the first getCacheDir call, which computes the path once.
   */
  private File cacheDir;

  public CacheStore(final String cacheName) {
    this.cacheName = cacheName;
  }

  /**
   * A drawable that converts to a null bitmap is dropped silently by saveBitmap.
   */
  public void saveDrawable(String key, Drawable drawable) throws IOException {
    Bitmap bitmap = ViewUtils.drawableToBitmap(drawable);
    this.saveBitmap(key, bitmap);
  }

  /**
   * Returns list of files in cache directory.
   *
   * @return list of files in cache directory.
   */
  public List<File> listCachedFiles() {
    // A missing or unreadable root makes listFiles return null, so an empty list comes back. Only
    // regular files are collected; the directories themselves are never included. trimCache picks
    // its deletion key from the first file of this sorted order.
    final File rootNode = this.getCacheDir();
    final File[] children = rootNode.listFiles();
    final List<File> files = new ArrayList<>();
    if (children != null) {
      for (File file : children) {
        files.addAll(listFilesRecursive(file));
      }
      Collections.sort(files, new OldestFirstComparator());
    }
    return files;
  }

  /**
   * Encodes as PNG and overwrites the file named by key. Every Throwable from encoding or writing
   * is logged and swallowed here, so callers never see the declared IOException.
   */
  public void saveBitmap(String key, final Bitmap bitmap) throws IOException {
    if (bitmap == null) {
      return;
    }

    try {
      final byte[] bytes = bitmapToPngBytes(bitmap);

      if (bytes == null) {
        AnalyticsLogger.logFormatted(2, ConstantStrings.decodeString(""), key);
        return;
      }

      AnalyticsLogger.logFormatted(1, ConstantStrings.decodeString(""), key);
      this.writeFile(key, bytes);
    } catch (Throwable throwable) {
      AnalyticsLogger2.logFormatted(throwable, ConstantStrings.decodeString(""), key);
    }
  }

  /**
   * Returns files list from the cache directory matching the provided filter.
   *
   * @param filter file name matching filter.
   * @return list of cached files matching provided filter.
   */
  public List<File> listMatching(final FilenameFilter filter) {
    // Never returns null; the list is empty when the directory does not exist. Results are
    // absolute File objects gathered recursively by collectFiles.
    final List<File> files = new ArrayList<>();
    final File folder = this.getCacheDir();
    if (folder.exists()) {
      collectFiles(folder, files, filter);
    }
    return files;
  }

  /**
   * Deletes the specified content from the cache directory.
   *
   * @param prefix prefix of the file to be deleted.
   * @param suffix suffix of the file to be deleted.
   */
  public void removeMatching(final String prefix, final String suffix) {
    // Builds the filter as a StoreRecord from the pair, and delegates the removal to
    // deleteMatching.
    this.deleteMatching(new StoreRecord(prefix, suffix));
  }

  /**
   * Returns a buffer sized to the configured response buffer size.
   *
   * @return the shared response buffer.
   */
  public synchronized byte[] getResponseBuffer() {
    // Reads the limit on every call, so a configuration change takes effect on the next request.
    final int bufferSize = (int) NetworkConfigs.getInstance().getMaxUploadBytes();
    // The same array is handed out while the size stays the same. A callers that kept an older
    // array keeps that old one after a reallocation.
    if (this.responseBuffer == null || this.responseBuffer.length != bufferSize) {
      this.responseBuffer = new byte[bufferSize];
    }
    return this.responseBuffer;
  }

  @TargetApi(21)
  public File getCacheDir() {
    // Builds the path from the no-backup files directory, separators and cacheName. Nothing is
    // created on disk here; ensureCacheDir does that.
    if (this.cacheDir == null) {
      this.cacheDir = new File(String.format(ConstantStrings.decodeString(""),
                AppContextHolder.getApplication().getNoBackupFilesDir(),
                File.separator,
                "",
                File.separator,
                this.cacheName));

      AnalyticsLogger.log(1, ConstantStrings.decodeString("") + this.cacheDir.getAbsolutePath());
    }

    return this.cacheDir;
  }

  /**
   * flush queue to the disk
   *
   * @param queue    queue to be flushed to the disk.
   * @param template file name template to which queue to be flushed.
   * @param id       session id to formatted template string.
   * @return length of the content flushed to the disk.
   * @throws IOException thrown when file is not accessible.
   */
  public long flushQueue(final Queue<EventPayload> queue, String template, long id) throws IOException {
    // Builds the target name from template and id, then appends every queued payload to that one
    // file.
    String fileName = String.format(
        ConstantStrings.decodeString(""),
        template,
        id,
        "");
    final File file = this.resolveFile(fileName);
    // An empty queue skips the loop, so the current length comes back (0 if the file is absent).
    long fileLength = file.length();
    while (queue.peek() != null) {
      try {
        // poll has already removed the payload before formatting, so a payload that fails is lost
        // rather than retried. file.exists() tells the formatter whether earlier content is
        // present; it is true after the first successful write.
        final byte[] bytes = StringUtils2.toBytes(queue.poll().toFormattedString(file.exists()));
        // Appending leaves the channel position at the end of the file. Example: a 100-byte file
        // plus payloads of 40 and 60 bytes returns 200.
        fileLength = this.writeBytes(file, bytes, true);
      } catch (Exception e) {
        AnalyticsLogger.logFormatted(1,
            ConstantStrings.decodeString(""),
            e);
        // Each failed payload is counted as a drop, and the loop carries on with the rest of the
        // queue.
        LogQueue.getInstance().recordDrop();
      }
    }
    return fileLength;
  }

  /**
   * Returns the archive on success, the original file when compression fails or is skipped, and
   * null only when the source does not exist.
   */
  public File compressFile(final File file) throws IOException {
    // do not compress zip files
    if (file.getName().endsWith(ZIP_EXTENSION)) {
      AnalyticsLogger2.logMessage(ConstantStrings.decodeString(""));
      return file;
    }
    // fail fast if the source file does not exist
    if (!file.exists()) {
      AnalyticsLogger2.logMessage(ConstantStrings.decodeString(""));
      return null;
    }

    // The timer is stopped and averaged only on the success path; the error return inside finally
    // leaves it running.
    final DurationTimer timer = CounterRegistry.getInstance().getCounter(ConstantStrings.decodeString(""));
    timer.start();
    // The archive sits beside the source, named from its absolute path plus the zip extension.
    final String zipFileName = String.format(ConstantStrings.decodeString(""), file.getAbsolutePath(),
                                                       ZIP_EXTENSION);
    AnalyticsLogger.logFormatted(1, ConstantStrings.decodeString(""), zipFileName);

    final File zipFile = new File(zipFileName);
    FileOutputStream fileOut = null;
    FileInputStream fileIn = null;
    Deflater compressor = null;
    DeflaterOutputStream deflO = null;
    boolean error = false;
    try {
      // The output opens in append mode, so compressed data is added after any bytes already in an
      // archive of that name.
      fileOut = new FileOutputStream(zipFile, true);
      fileIn = new FileInputStream(file);
      compressor = new Deflater();
      deflO = new DeflaterOutputStream(fileOut, compressor);
        if (this.copyBuffer == null) {
          this.copyBuffer = new byte[STREAM_BUFFER_SIZE];
        }
        int length;
        while ((length = fileIn.read(this.copyBuffer)) > 0) {
          deflO.write(this.copyBuffer, 0, length);
        }
        // finish flushes the remaining compressed data and the stream trailer before the streams
        // are closed.
        deflO.finish();
    } catch (Exception e) {
        error = true;
        AnalyticsLogger2.logFormatted(e, ConstantStrings.decodeString(""), file.getName());
    } finally {
          // Closing the DeflaterOutputStream also closes fileOut. A Deflater passed in explicitly
          // is not ended by that close, so end() is called separately to free its native memory.
          if (deflO != null) {
            deflO.close();
          }
          if (fileIn != null)  {
           fileIn.close();
          }
          if (compressor != null) {
           compressor.end();
          }
          // A partial archive is removed, and the original file is returned so the caller still
          // has readable data.
          if (error) { // delete the zip file if there was an error
           try {
              deleteRecursive(zipFile);
           } catch(final Exception e) {
           }
           return file;
          }
    }
    AnalyticsLogger.logFormatted(1, ConstantStrings.decodeString(""), zipFileName);
    timer.stop();
    timer.logAverage();
    return zipFile;
  }

  /**
   * Only builds the path; neither the file nor the directory is created.
   */
  public File resolveFile(final String fileName) {
    return new File(this.getCacheDir(), fileName);
  }

  /**
   * Writes content to a temporary name derived from the target, then renames it into place. When
   * archive is false the name gets BACKUP_SUFFIX, and an existing file is never overwritten.
   */
  File saveEntry(String content, String filePath, boolean archive) throws IOException {
    final String extension = archive ? "" : BACKUP_SUFFIX;
    final String format = String.format(ConstantStrings.decodeString(""), filePath, extension);
    File file = this.resolveFile(format);
    String errorFile = String.format(ConstantStrings.decodeString(""), format);
    File target = this.resolveFile(errorFile);

    // A backup that already exists makes this return null before anything is written.
    if (!archive && file.exists()) {
      AnalyticsLogger2.logMessage(ConstantStrings.decodeString(""));
      return null;
    }

    // Archives log at level 0 and backups at level 1.
    final int logLevel = archive ? 0 : 1;
    AnalyticsLogger.logFormatted(logLevel, ConstantStrings.decodeString(""), target.getAbsolutePath());
    final byte[] bytes = StringUtils2.toBytes(content);
    this.writeBytes(target, bytes, false);

    // When the rename fails the data is still on disk, and the temporary file is returned instead
    // of null.
    if (target.renameTo(file)) {
      return file;
    } else {
      return target;
    }
  }

  /**
   * Precondition for writes into a fresh directory.
   */
  void ensureCacheDir() throws IOException {
    final File directory = this.getCacheDir();
    // mkdirs returns false both when the directory already exists and when creation fails, so the
    // second check tells these apart.
    boolean created = directory.mkdirs();
    if (created) {
      final String messageFormat = ConstantStrings.decodeString("");
      AnalyticsLogger.logFormatted(1, messageFormat, "");
    }
    //noinspection ConstantConditions
    if (!created && (!directory.exists() || !directory.isDirectory())) {
      // Reached when the path is still missing or is a regular file.
      throw new IOException(ConstantStrings.decodeString(""));
    }
  }

  /**
   * Reads the whole asset into memory.
   */
  public byte[] readAssetBytes() throws IOException {
    final InputStream inputStream = AppContextHolder.getApplication().getAssets()
            .open("", 3);
    // available() is only a capacity hint; copyStream reads until end of stream and closes both
    // streams.
    final ByteArrayOutputStream os = new ByteArrayOutputStream(inputStream.available());
    copyStream(os, inputStream);
    return os.toByteArray();
  }

  /**
   * Renames every file found by listMatching.
   */
  public void renameMatching(String oldPrefix, String newPrefix) {
    List<File> matching = listMatching(new StoreRecord(oldPrefix, null));
    if (matching != null) {
      for (File old : matching) {
        final String oldFileName = old.getName();
        // String.replace changes every occurrence, not just the leading one. Example: "a_x_a" with
        // "a" to "b" becomes "b_x_b".
        final String newFileName = oldFileName.replace(oldPrefix, newPrefix);
        final File newFile = new File(old.getParentFile(), newFileName);
        // A failed rename is ignored, and that file keeps its old name.
        old.renameTo(newFile);
      }
    }
  }

  /**
   * Writes provided content to the specified fileName.
   *
   * @param fileName will be created if it does not exist.
   * @param bytes    content to be written to a fileName.
   * @throws IOException thrown when file is not accessible.
   */
  public void writeFile(final String fileName, final byte[] bytes) throws IOException {
    // Overwrites any existing content; empty or null bytes leave the file untouched (see
    // writeBytes).
    final File file = this.resolveFile(fileName);
    this.writeBytes(file, bytes, false);
  }

  /**
   * Deletes file from cache matching provided filter.
   *
   * @param filter matching file name pattern to be deleted.
   */
  public void deleteMatching(final FilenameFilter filter) {
    // listMatching returns only files, so directories survive even when all their files are
    // deleted.
    final List<File> deleteFiles = listMatching(filter);
    if (deleteFiles != null) {
      for (final File file : deleteFiles) {
        // Each failure is logged, and the loop continues with the remaining files.
        try {
          deleteRecursive(file);
        } catch (Throwable e) {
          AnalyticsLogger.logFormatted(1, ConstantStrings.decodeString(""), file.getAbsolutePath(), e.getMessage());
        }
      }
    }
  }

  /**
   * Appends one line with a session-duration prefix, and swallows any failure to the Android log.
   */
  public void appendLog(final String message) {
    try {
      final File logFile = resolveFile(LOG_FILE_NAME);
      // The check runs before writing, so the last write can push the file past the cap. Example:
      // at 1,048,000 bytes, a 1,000-byte message is still appended (1,049,000), and later messages
      // are skipped.
      if (logFile.exists() && logFile.length() >= MEGABYTE) {
        return; // do nothing once the log file reaches 1MB
      }
      // Locale.US keeps number formatting the same regardless of the device locale.
      String logMessage = String.format(
          Locale.US,
          ConstantStrings.decodeString(""),
          SessionRecorder.getInstance().getSessionDuration(),
          message);

      final byte[] bytes = StringUtils2.toBytes(logMessage);
      this.writeBytes(logFile, bytes, true);
    } catch (final Exception e) {
      Log.e("", ConstantStrings.decodeString(""), e);
    }
  }

  /**
   * A null or missing path is a no-op. Children are removed first because File.delete cannot
   * remove a non-empty directory; individual delete results are ignored.
   */
  public static void deleteRecursive(final File fileOrDirectory) {
    if (fileOrDirectory != null && fileOrDirectory.exists()) {
      if (fileOrDirectory.isDirectory()) {
        for (String child : fileOrDirectory.list()) {
          deleteRecursive(new File(fileOrDirectory, child));
        }
      }
      fileOrDirectory.delete();
    }
  }

  /**
   * Returns the file size after the write: bytes.length when overwriting, or the new total when
   * appending.
   */
  private long writeBytes(
      final File file,
      final byte[] bytes,
      final boolean append) throws IOException {
    // Nothing is opened for null or empty bytes, so an existing file is not truncated even when
    // append is false.
    if (bytes == null || bytes.length == 0) {
      return (file.exists()) ? file.length() : 0;
    }

    // Only the root cache directory is created here; a parent subdirectory in the file's path must
    // already exist.
    final File folder = this.getCacheDir();
    if (!folder.exists()) {
      this.ensureCacheDir();
    }

    try (final FileOutputStream fos = new FileOutputStream(file, append)) {
      fos.write(bytes);
      return fos.getChannel().position();
    }
  }

  /**
   * Reads up to buffer.length bytes starting at location. Returns the count read, or -1 at end of
   * file; skip may move less than requested.
   */
  public static int readAt(File file, long location, byte[] buffer) throws IOException {
    try (FileInputStream inputStream = new FileInputStream(file)) {
      inputStream.skip(location);
      return inputStream.read(buffer);
    }
  }

  /**
   * Used by listPngFiles to order its result.
   */
  private void sortByModified(final List<File> files) {
    Collections.sort(files, new NewestFirstComparator());
  }

  /**
   * A regular file yields a one-element list; a directory yields all its descendant files, but
   * never the directories themselves.
   */
  private List<File> listFilesRecursive(final File rootNode) {
    final List<File> files = new ArrayList<>();
    if (rootNode.isDirectory()) {
      final File[] children = rootNode.listFiles();
      if (children != null) {
        for (File file : children) {
          files.addAll(listFilesRecursive(file));
        }
      }
    } else {
      files.add(rootNode);
    }
    return files;
  }

  /**
   * Stops at the first child that cannot be deleted and returns false, leaving the remaining
   * entries in place. A missing root also gives false, because delete fails.
   */
  public static boolean deleteTree(final File rootNode) {
    if (rootNode.isDirectory()) {
      final String[] children = rootNode.list();
      for (int i = 0; i < children.length; i++) {
        final boolean success = deleteTree(new File(rootNode, children[i]));
        if (!success) {
          return false;
        }
      }
    }
    return rootNode.delete();
  }

  /**
   * Converts provided bitmap to byte array.
   *
   * @param bitmap to be converted into bytes.
   * @return byte array of the provided bitmap.
   * @throws IOException thrown when provided bitmap is not accessible.
   */
  private static byte[] bitmapToPngBytes(final Bitmap bitmap) throws IOException {
    // Returns null only for a null bitmap.
    if (bitmap == null) {
      return null;
    }

    try (ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
      // PNG is lossless, so the quality of 100 is ignored. If compress fails, the possibly empty
      // output is still returned, and writeBytes skips empty arrays.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
      return bos.toByteArray();
    }
  }

  /**
   * Moves top-level files from one cache directory to another by renaming them. Returns false when
   * the source is empty, a move fails, or a directory cannot be ensured.
   */
  public static boolean moveAllFiles(CacheStore source, CacheStore destination) {
    try {
      source.ensureCacheDir();
      destination.ensureCacheDir();

      final File sourceDir = source.getCacheDir();
      final File[] files = sourceDir.listFiles();
      if (files == null || files.length == 0) {
        AnalyticsLogger.logFormatted(1, ConstantStrings.decodeString(""),
            sourceDir.getAbsolutePath());
        return false;
      }

      boolean status = true;
      final File destDir = destination.getCacheDir();
      for (final File file : files) {
        // Subdirectories and empty or unreadable files are left where they are, and they do not
        // affect the result.
        if (file.isFile() && file.length() > 0 && file.canRead()) {
          final File targetFile = new File(destDir, file.getName());
          AnalyticsLogger.log(1, ConstantStrings.decodeString("") +
              file.getAbsolutePath() + ConstantStrings.decodeString("") + targetFile.getAbsolutePath());
          // After a successful rename the source path no longer exists, so delete() returns false
          // and the first branch counts as success. A failed rename takes the else branch and
          // clears status.
          if (file.renameTo(targetFile) && !file.delete()) {
            AnalyticsLogger.logFormatted(1, ConstantStrings.decodeString(""),
                file.getAbsolutePath(), targetFile.getAbsolutePath());
          } else {
            AnalyticsLogger.logFormatted(1, ConstantStrings.decodeString(""),
                file.getAbsolutePath(), targetFile.getAbsolutePath());
            status = false;
          }
        }
      }
      return status;
    } catch (IOException exception) {
      AnalyticsLogger2.logError(exception,
          ConstantStrings.decodeString(""));
    }
    return false;
  }

  /**
   * Sums the plain file lengths; trimCache decrements this figure as it deletes.
   */
  private long totalSize(final List<File> files) {
    long trimLength = 0;
    for (final File file : files) {
      trimLength += file.length();
    }
    return trimLength;
  }

  /**
   * Reads available() bytes in one read and decodes them with the platform default charset.
   * Returns null on any IOException.
   */
  public static String readFileText(File filename) {
    try (final FileInputStream inputStream = new FileInputStream(filename)) {
      final byte[] buffer = new byte[inputStream.available()];
      inputStream.read(buffer);
      return new String(buffer);
    } catch (IOException e) {
      return null;
    }
  }

  /**
   * Paths are used as given and are not resolved against the cache directory; a missing source is
   * ignored.
   */
  static void renameFile(String oldName, String newName) {
    File old = new File(oldName);
    if (old.exists()) {
      old.renameTo(new File(newName));
    }
  }

  /**
   * The filter is applied at every level, so a subdirectory is searched only when its own name
   * also passes the filter.
   */
  private static void collectFiles(final File folder, final List<File> files, final FilenameFilter filter) {
    for (File file : folder.listFiles(filter)) {
      if (file.isDirectory() && !file.getName().equals(JNI_DIR_NAME)) {
        collectFiles(file, files, filter);
      } else if (!file.isDirectory() && !file.getName().equals(LOCK_NAME)) {
        files.add(file.getAbsoluteFile());
      }
    }
  }

  /**
   * Returns the part of the name before the first separator, or null when the name has none;
   * trimCache groups files by this key.
   */
  private String getFileKey(File file) {
    if (file.getName() != null && file.getName().contains(ConstantStrings.decodeString(""))) {
      final int endLocation = file.getName().indexOf(ConstantStrings.decodeString(""));
      return file.getName().substring(0, endLocation);
    }
    return null;
  }

  /**
   * Closes both streams on success, so callers must not reuse them; an exception leaves them open.
   */
  private static void copyStream(OutputStream target, InputStream source) throws IOException {
    final byte[] buffer = new byte[COPY_BUFFER_SIZE];
    int input;
    while ((input = source.read(buffer)) != -1) {
      target.write(buffer, 0, input);
    }
    source.close();
    target.flush();
    target.close();
  }

  /**
   * Joins the parts with a separator and deletes the resulting path under the cache directory,
   * whether it is a file or a tree.
   */
  private void deleteNamed(String... parts) {
    String fullPath = StringUtils2.joinArray(parts, ConstantStrings.decodeString(""));
    deleteRecursive(resolveFile(fullPath));
  }

  /**
   * Deletes one tree under the no-backup directory. Returns false if any entry survives or the
   * tree does not exist.
   */
  public static boolean clearNoBackupDir() {
    final File noBackUpFilesDir = AppContextHolder.getApplication().getNoBackupFilesDir();
    String root = String.format(ConstantStrings.decodeString(""), noBackUpFilesDir, File.separator, "");
    final File jniDir = new File(root);
    return CacheStore.deleteTree(jniDir);
  }

  /**
   * Moves rather than copies: each child is copied, then its source is deleted. Files are appended
   * to any existing destination file. The top source directory itself stays.
   */
  public static void copyRecursive(final File source, final File dest) throws IOException {
    if (source.isDirectory()) {
      String[] files = source.list();
      if (files != null && files.length > 0) {
        if (!dest.exists()) {
          dest.mkdir();
        }

        for (String file : files) {
          final File sourceFile = new File(source, file);
          final File destFile = new File(dest, file);
          AnalyticsLogger.logFormatted(1, ConstantStrings.decodeString(""), sourceFile.toString(), destFile.toString());
          copyRecursive(sourceFile, destFile);
          // delete file on moving
          deleteRecursive(sourceFile);
        }
      } else {
        // An empty source directory is neither created at the destination nor removed.
        AnalyticsLogger.logFormatted(1, ConstantStrings.decodeString(""), source.toString());
      }
    } else {
      FileInputStream sourceStream = new FileInputStream(source);
      FileOutputStream destinationStream = new FileOutputStream(dest, true);
      copyStream(destinationStream, sourceStream);
    }
  }

  /**
   * Recursive byte total; 0 when the directory is missing or cannot be listed.
   */
  private static long sizeOf(final File dir) {
    long size = 0;
    if (dir.exists()) {
      final File[] files = dir.listFiles();
      if (files == null) {
        size = 0;
      } else {
        for (final File file : files) {
          if (file.isDirectory()) {
            size += sizeOf(file);
          } else {
            size += file.length();
          }
        }
      }
    }
    return size;
  }

  /**
   * Deletes groups of files that share a key until the cache fits the configured limit. Files
   * keyed to experimentId are never chosen, and the pass is skipped in offline mode.
   */
  public synchronized void trimCache(final String experimentId) {
    if (NetworkConfigs.getInstance().isOfflineMode()) {
      AnalyticsLogger.debugFormat("", ConstantStrings.decodeString(""));
      return;
    }

    // A concurrent call returns here before the try block, so it never clears the flag held by the
    // running pass.
    if (!cleanupRunning.compareAndSet(false, true)) {
      AnalyticsLogger.debugFormat("", ConstantStrings.decodeString(""));
      return;
    }

    try {
      final List<File> files = listCachedFiles();
      if (files == null || files.size() == 0) {
        return; // no files exist in cache
      }

      // A missing or non-numeric setting throws, which is caught below and logged; the flag is
      // still reset.
      final long maxCacheSizeInBytes = Long.parseLong((String) ValkConfig.getSettings()
          .get(""));

      long totalTrimSize = totalSize(files);

      if (totalTrimSize <= maxCacheSizeInBytes) {
        AnalyticsLogger.debugFormat("", ConstantStrings.decodeString(""));
        return; // exit the flow when cache size is under threshold
      }

      // Each pass relists the files and deletes every name containing the first eligible key.
      // Example: limit 1000, total 1500, first key A with files of 300 and 400 bytes: one pass
      // leaves 800 and the loop ends.
      while (totalTrimSize > maxCacheSizeInBytes) {
        final List<File> newFiles = listCachedFiles();
        if (newFiles == null || newFiles.size() == 0) {
          break; // no files exist in cache
        }

        String deleteKey = null;
        for (final File file : newFiles) {
          final String key = getFileKey(file);
          if (key == null || key.equals(experimentId)) {
            continue;
          }
          deleteKey = key;
          break; // first key that does not belong to the current experiment
        }

        if (deleteKey != null) {
          for (final File file : newFiles) {
            String fileName = file.getName();
            // delete all associated files with the key
            if (fileName.contains(deleteKey)) {
              // The length is subtracted even if delete fails, so the running total only
              // decreases.
              totalTrimSize -= file.length();
              file.delete();
            }
          }
          final String message = ConstantStrings.decodeString("") + deleteKey;
          AnalyticsLogger.debugFormat("", message);
        } else {
          // Only files without a key, or keyed to the current experiment, remain; trimming stops
          // even though the limit is still exceeded.
          AnalyticsLogger.debugFormat("", ConstantStrings.decodeString(""));
          break;
        }
      }
    } catch (Exception e) {
      AnalyticsLogger2.logError(e, ConstantStrings.decodeString(""));
    } finally {
      cleanupRunning.set(false);
    }
  }

  /**
   * The two flags act independently. remove deletes entries matching raw by prefix with two
   * suffixes, and includeExperimentAssets deletes fixed paths built from raw.
   */
  public void clearCacheEntries(
      String raw,
      boolean includeExperimentAssets,
      boolean remove) {
    if (remove) {
      this.removeMatching(raw, "");
      this.removeMatching(raw, String.format(ConstantStrings.decodeString(""), "", ZIP_EXTENSION));
    }

    if (includeExperimentAssets) {
      deleteNamed(raw, "");
      deleteNamed(raw, "");
      deleteNamed(raw, PNG_EXTENSION);
      deleteNamed(raw, ICO_EXTENSION);
      deleteNamed(raw, "", ZIP_EXTENSION);
      deleteNamed(raw, "", ZIP_EXTENSION);
    }
  }

  /**
   * Counts files in subdirectories too, by recursing through sizeOf.
   */
  public boolean hasMinimumSize(final int atLeast) {
    final File rootNode = this.getCacheDir();
    return sizeOf(rootNode) >= atLeast;
  }

  /**
   * Persist the provided string at the specified file name.
   *
   * @param content  content to be written.
   * @param fileName file at which content will be written.
   * @return true if write was successful, false otherwise.
   */
  public boolean writeString(final String content, final String fileName) {
    // Returns false only for an IOException; other runtime exceptions propagate. Content that
    // converts to an empty array writes nothing and still returns true.
    final File file = this.resolveFile(fileName);
    try {
      final byte[] fileBytes = StringUtils2.toBytes(content);
      this.writeBytes(file, fileBytes, false);
      return true;
    } catch (final IOException e) {
      return false;
    }
  }

  public boolean hasMatchingFiles(String prefix, String suffix) {
    List<File> files = this.listMatching(new StoreRecord(prefix, suffix));
    // True when at least one matching file exists anywhere below the cache directory.
    return files.size() > 0;
  }

  /**
   * Top-level only: files inside subdirectories are not searched. Results are sorted by
   * NewestFirstComparator through sortByModified.
   */
  public List<File> listPngFiles() {
    final File rootNode = this.getCacheDir();
    final List<File> files = new ArrayList<>();
    final File[] children = rootNode.listFiles();
    if (children != null) {
      for (File file : children) {
        if (file.isFile() && file.getName().endsWith(ConstantStrings.decodeString(""))) {
          files.add(file);
        }
      }
    }
    sortByModified(files);
    return files;
  }
}
