// Stand-in for RxHttp's rxhttp.wrapper.entity.Progress (library not served): a download's progress.
package rxhttp.wrapper.entity

class Progress(val progress: Int, val currentSize: Long, val totalSize: Long)
