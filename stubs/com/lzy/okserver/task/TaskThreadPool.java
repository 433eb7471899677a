/* Stand-in for okserver 1.x's download and upload thread pools. */
package com.lzy.okserver.task;

public class TaskThreadPool {

    private final ExecutorWithListener executor = new ExecutorWithListener(1);

    public void setCorePoolSize(int size) {
        if (size > executor.getMaximumPoolSize()) {
            executor.setMaximumPoolSize(size);
            executor.setCorePoolSize(size);
        } else {
            executor.setCorePoolSize(size);
            executor.setMaximumPoolSize(size);
        }
    }

    public ExecutorWithListener getExecutor() {
        return executor;
    }
}
