/*
 * Runs FileStorage saves and reads on Android AsyncTask background threads and reports the outcome
 * to an OnFileStorageListener on the main thread. Each public method builds a fresh task that
 * carries a data-type flag and the listener, then passes the path and payload as execute
 * arguments. doInBackground picks the FileStorage call by the flag, and onPostExecute maps the
 * result to onFileSuccess or onFileFail. Object reads are handed back as bytes, produced from the
 * read object by FileStorage.objectToBytes.
 */
package com.hk1949.aiodoctor.base.global.storage.file;

import android.os.AsyncTask;

import java.io.Serializable;

public class AsyncFileStorage {
    //保存
    public void saveObject(String filePath , Serializable serializable , OnFileStorageListener
            onFileStorageListener){
        // The path goes in params[0] and the object in params[1]; SaveFileTask.doInBackground
        // reads them in this order.
        new SaveFileTask(SaveFileTask.TYPE_OBJECT , onFileStorageListener).execute(filePath ,
                serializable);
    }
    //读取
    public void readObject(String filePath , OnFileStorageListener onFileStorageListener){
        new ReadFileTask(ReadFileTask.TYPE_OBJECT , onFileStorageListener).execute(filePath);
    }
    //读取
    public void readBytes(String filePath , OnFileStorageListener onFileStorageListener){
        new ReadFileTask(ReadFileTask.TYPE_BYTES , onFileStorageListener).execute(filePath);
    }

    /**
     * Each instance is executed once; dataType chooses between saving the object converted to
     * bytes and saving it as a Serializable.
     */
    private static class SaveFileTask extends AsyncTask<Object , Void , Boolean>{

        public static final int TYPE_BYTES = 1;
        public static final int TYPE_OBJECT = 2;
        private int dataType;
        private OnFileStorageListener onFileStorageListener;

        public SaveFileTask(int dataType , OnFileStorageListener onFileStorageListener){
            this.dataType = dataType;
            this.onFileStorageListener = onFileStorageListener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            String filePath = params[0].toString();
            Object data = params[1];
            boolean success = false;
            if(dataType == TYPE_BYTES){
                success = FileStorage.save(filePath , FileStorage.objectToBytes(data));
            }else if(dataType == TYPE_OBJECT){
                // Under TYPE_OBJECT a payload that is not Serializable leaves success false, so
                // the listener gets onFileFail.
                if(data instanceof Serializable){
                    success = FileStorage.save(filePath , (Serializable)data);
                }
            }
            return success;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // Success passes null data and failure passes a null exception, so listeners must not
            // assume either argument is set after a save.
            if(aBoolean){
                onFileStorageListener.onFileSuccess(null);
            }else{
                onFileStorageListener.onFileFail(null);
            }
        }
    }

    private static class ReadFileTask extends AsyncTask<String , Void , byte[]>{

        public static final int TYPE_BYTES = 1;
        public static final int TYPE_OBJECT = 2;
        private int dataType;
        private OnFileStorageListener onFileStorageListener;

        public ReadFileTask(int dataType , OnFileStorageListener onFileStorageListener){
            this.dataType = dataType;
            this.onFileStorageListener = onFileStorageListener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected byte[] doInBackground(String... params) {
            String filePath = params[0];
            byte[] data = null;
            // TYPE_BYTES returns the file's bytes as read, while TYPE_OBJECT deserializes the
            // object and then serializes it back to bytes for the listener.
            if(dataType == TYPE_BYTES){
                data = FileStorage.readBytes(filePath);
            }else if(dataType == TYPE_OBJECT){
                Object object = FileStorage.readObject(filePath);
                data = FileStorage.objectToBytes(object);
            }
            return data;
        }

        @Override
        protected void onPostExecute(byte[] data) {
            // A null array from either branch is reported as a FileException failure; any non-null
            // array, even an empty one, counts as success.
            if(data == null){
                onFileStorageListener.onFileFail(new FileException());
            }else{
                onFileStorageListener.onFileSuccess(data);
            }
        }
    }
}
