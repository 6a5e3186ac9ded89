package com.welrirel.nsdk;

/**
 * The 'callback' method signature.<br>
 * 'callback' 方法签名。<br>
 */
public interface NSdkListener<T> {
    /**
     * 该方法将在接口调用完毕之后被调用并传入调用结果。<br>
     *
     * The method 'callback' will be invoked after the calling is done,
     * it will bring calling result.<br>
     * @param state  代表方法调用状态，通常表示为成功或失败等。<br>
     *               The first parameter stands for the method calling status,
     *               it usually stands for the 'calling succeed' or 'calling
     *               failed' and etc.<br>
     * @param result 代表随同方法调用一起产生的结果。<br>
     *               The second parameter stands for the processing after
     *               handling the NsSdk method has finished, it usually needs the developers' handling
     *               immediately.<br>
     */
    void callback(int state, T result);
}
