package dk.obmenex.jobindex.file;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.sentry.Sentry;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Utility class for reading and writing objects to file using RxJava.
 */
public class RxFile {
    /**
     * Reads an object from file.
     *
     * @param directory Directory containing file.
     * @param filepath  Filepath to be read from.
     * @param <T>       Type of the object being read.
     * @return Returns an observable containing the object read.
     */
    public static <T> Observable<T> readObject(File directory, String filepath) {
        // Nothing touches the file until subscription, and the work runs on the io scheduler.
        return Observable.fromCallable(() -> {
            // With a null directory, filepath is used on its own.
            File file = directory != null ? new File(directory, filepath) : new File(filepath);
            FileInputStream fis = new FileInputStream(file);
            try {
                ObjectInputStream ois = new ObjectInputStream(fis);
                // The cast to T is erased, so a wrong type shows up as ClassCastException later,
                // where the value is used.
                return (T) ois.readObject();
            } catch (EOFException eofException) {
                // An empty or truncated file lands here. The null returned next reaches
                // subscribers as a NullPointerException error, because RxJava 2 rejects null
                // items.
                Sentry.captureException(new Throwable("EOFException when reading " + file, eofException));
            } finally {
                fis.close();
            }
            return null;
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Writes an object to file.
     *
     * @param directory Directory containing file.
     * @param filepath  Filepath to be written to.
     * @param object    Object to be written.
     * @param <T>       Type of the object being written.
     * @return Returns a completable for the object write operation.
     */
    public static <T> Completable writeObject(File directory, String filepath, T object) {
        return Completable.fromCallable(() -> {
            File file = directory != null ? new File(directory, filepath) : new File(filepath);

            // Write the object to the file.
            FileOutputStream fos = new FileOutputStream(file);
            // FileOutputStream truncates an existing file before the object is written.
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(object);
            // Closing the object stream also flushes and closes fos.
            oos.close();

            // Completable.fromCallable ignores the returned value.
            return null;
        }).subscribeOn(Schedulers.io());
    }
}
