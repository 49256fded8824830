package android.serialport.api;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Wraps a serial device opened by native code; the library loaded below must export open and close
 * for this class, or the first call fails with UnsatisfiedLinkError.
 */
public class SerialPort {  
    private static final String TAG = "SerialPort"; // 日志标签  
  
    /* 
     * Do not remove or rename the field mFd: it is used by native method close(); 
     * SerialPort 类的构造函数接受三个参数：设备文件路径、波特率和标志  
     * 该构造函数使用 native 方法 open() 打开串口设备，并使用返回的 FileDescriptor 创建输入和输出流  
     * 通过 getInputStream() 和 getOutputStream() 方法，可以获取串口的输入流和输出流  
     * 调用 close() 方法将关闭串口连接。  
     * */  
    private FileDescriptor mFd;  //mFd用于表示串口设备的文件描述符，构造函数中通过open()方法来打开串口设备获得文件描述符
    private BufferedInputStream mFileInputStream; //mFileInputStream用于保存与串口设备相对应的输入流，类型为BufferedInputStream,从串口读取数据
    private BufferedOutputStream mFileOutputStream; //类型为BufferedOutputStream,向串口写入数据  
    
    /*
     * 串口设备关闭方法
     */
    public native void close();

    /**
     *
     *  它尝试打开指定路径的串口设备，并提供串口输入流和输出流，以便与串口设备进行通信。
     *  如果成功打开串口设备，文件描述符将被分配，并创建相应的输入流和输出流，否则将抛出 IOException 异常。
     *
     * @param path 必需参数，表示串口设备的路径或标识符，通常是一个文件路径。
     * @param baudrate 必需参数，表示串口通信的波特率。波特率是指串口通信中传输数据的速率
     * @param flags 必需参数，表示打开串口设备时使用的标志位。
     *              这些标志位可以影响串口的行为和特性。常用的标志位包括只读、只写、非阻塞模式等。
     */
    public SerialPort(String path, int baudrate, int flags) throws SecurityException, IOException {  

        /*
         * 打开串口设备并获得文件描述符 mFd
         * 若 mFd 为 null，表示无法打开串口设备，则抛出 IOException 异常
         */
        mFd = open(path, baudrate, flags);  
        // A null descriptor means native open failed; throwing here keeps the streams from ever
        // wrapping a null descriptor.
        if (mFd == null) {  
            Log.e(TAG, "native open returns null");  
            throw new IOException();  
        }  
  
        /*
         * mFileInputStream 使用 BufferedInputStream 来包装串口的文件描述符，
         * 并从串口设备读取数据。mFileOutputStream 使用 BufferedOutputStream 来包装串口的文件描述符，
         * 并向串口设备写入数据。 */
        mFileInputStream = new BufferedInputStream(new FileInputStream(mFd));  
        // Both streams share mFd, so closing either one closes the device for the other; output is
        // buffered and needs flush() before bytes reach the port.
        mFileOutputStream = new BufferedOutputStream(new FileOutputStream(mFd));  
    }  

    //提供对串口输入流的访问
    public BufferedInputStream getInputStream() {  
        // Returns the same stream on every call; it is only null if construction failed, which
        // never yields an instance.
        return mFileInputStream;  
    }  

    //提供对串口输出流的访问
    public BufferedOutputStream getOutputStream() {  
        return mFileOutputStream;  
    }
    
    /*
    * 打开串口操作
    */
    private native static FileDescriptor open(String path, int baudrate, int flags);  
  
    static {  
        // Runs once when the class loads, before any native call; a missing library makes loading
        // the class fail.
        System.loadLibrary("SerialJNI");  
    }  
}
