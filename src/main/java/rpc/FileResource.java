package rpc;

import java.io.ByteArrayOutputStream;

/**
 * File operations over a channel. Each comes as an async form with owner, call_back and ctx, and a
 * blocking form that writes into a ByteArrayOutputStream. Short overloads fill in defaultTimeout,
 * and null for ctx.
 */
public class FileResource {
	/**
	 * Default of 10 for overloads without a timeout. It is private to FileResource, so the other
	 * rpc classes keep their own value.
	 */
	private final int defaultTimeout = 10;
	

	/**
	 * 获取目录的子项接口<hr>
	 * @param channel_hash
	 * @param condition serialize(FileCondition) @param
	 * @param owner
	 * @param call_back
	 * @param ctx
	 * @param timeout
	 * @return
	 */
	public native long call_get_sub_item_async(String channel_hash, byte[] condition, Object owner, String call_back, Object ctx, int timeout);
	/**
	 * Adds only defaultTimeout. The extra int is what resolves to the native overload; removing it
	 * would make this method recurse into itself.
	 */
	public final long call_get_sub_item_async(String channel_hash, byte[] condition, Object owner, String call_back, Object ctx) {
		return call_get_sub_item_async(channel_hash, condition, owner, call_back, ctx, this.defaultTimeout);
	}
	/**
	 * ctx is always null on this path.
	 */
	public final long call_get_sub_item_async(String channel_hash, byte[] condition, Object owner, String call_back) {
		return call_get_sub_item_async(channel_hash, condition, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * 获取目录的子项接口<hr>
	 * @param channel_hash
	 * @param condition serialize(FileCondition) @param
	 * @param file_datas serialize(FileDatas) @conf
	 * @param timeout
	 * @return
	 */
	public native long call_get_sub_item(String channel_hash, byte[] condition, ByteArrayOutputStream file_datas, int timeout);
	/**
	 * The child listing is written into file_datas. A ByteArrayOutputStream keeps it all in
	 * memory, however large the directory is.
	 */
	public long call_get_sub_item(String channel_hash, byte[] condition, ByteArrayOutputStream file_datas) {
		return call_get_sub_item(channel_hash, condition, file_datas, this.defaultTimeout);
	}

	/**
	 * 新建文件或目录<hr>
	 * @param channel_hash
	 * @param item serialize(CreateItem) @param
	 * @param owner
	 * @param call_back
	 * @param ctx
	 * @param timeout
	 * @return
	 */
	public native long call_create_item_async(String channel_hash, byte[] item, Object owner, String call_back, Object ctx, int timeout);
	public final long call_create_item_async(String channel_hash, byte[] item, Object owner, String call_back, Object ctx) {
		return call_create_item_async(channel_hash, item, owner, call_back, ctx, this.defaultTimeout);
	}
	public final long call_create_item_async(String channel_hash, byte[] item, Object owner, String call_back) {
		return call_create_item_async(channel_hash, item, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * 新建文件或目录<hr>
	 * @param channel_hash
	 * @param item serialize(CreateItem) @param
	 * @param null_object
	 * @param timeout
	 * @return
	 */
	public native long call_create_item(String channel_hash, byte[] item, ByteArrayOutputStream null_object, int timeout);
	/**
	 * Blocking wrappers are not final, unlike the async ones, so a subclass may override this
	 * default-timeout path.
	 */
	public long call_create_item(String channel_hash, byte[] item, ByteArrayOutputStream null_object) {
		return call_create_item(channel_hash, item, null_object, this.defaultTimeout);
	}

	/**
	 * 删除文件或目录<hr>
	 * @param channel_hash
	 * @param item serialize(DeleteItem) @param
	 * @param owner
	 * @param call_back
	 * @param ctx
	 * @param timeout
	 * @return
	 */
	public native long call_delete_item_async(String channel_hash, byte[] item, Object owner, String call_back, Object ctx, int timeout);
	public final long call_delete_item_async(String channel_hash, byte[] item, Object owner, String call_back, Object ctx) {
		return call_delete_item_async(channel_hash, item, owner, call_back, ctx, this.defaultTimeout);
	}
	public final long call_delete_item_async(String channel_hash, byte[] item, Object owner, String call_back) {
		return call_delete_item_async(channel_hash, item, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * 删除文件或目录<hr>
	 * @param channel_hash
	 * @param item serialize(DeleteItem) @param
	 * @param null_object
	 * @param timeout
	 * @return
	 */
	public native long call_delete_item(String channel_hash, byte[] item, ByteArrayOutputStream null_object, int timeout);
	public long call_delete_item(String channel_hash, byte[] item, ByteArrayOutputStream null_object) {
		return call_delete_item(channel_hash, item, null_object, this.defaultTimeout);
	}

	/**
	 * 重命名文件或目录<hr>
	 * @param channel_hash
	 * @param item serialize(RenameItem) @param
	 * @param owner
	 * @param call_back
	 * @param ctx
	 * @param timeout
	 * @return
	 */
	public native long call_rename_item_async(String channel_hash, byte[] item, Object owner, String call_back, Object ctx, int timeout);
	public final long call_rename_item_async(String channel_hash, byte[] item, Object owner, String call_back, Object ctx) {
		return call_rename_item_async(channel_hash, item, owner, call_back, ctx, this.defaultTimeout);
	}
	public final long call_rename_item_async(String channel_hash, byte[] item, Object owner, String call_back) {
		return call_rename_item_async(channel_hash, item, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * 重命名文件或目录<hr>
	 * @param channel_hash
	 * @param item serialize(RenameItem) @param
	 * @param null_object
	 * @param timeout
	 * @return
	 */
	public native long call_rename_item(String channel_hash, byte[] item, ByteArrayOutputStream null_object, int timeout);
	public long call_rename_item(String channel_hash, byte[] item, ByteArrayOutputStream null_object) {
		return call_rename_item(channel_hash, item, null_object, this.defaultTimeout);
	}

	/**
	 * 获取目录总大小<hr>
	 * @param channel_hash
	 * @param item serialize(GetItemSize) @param
	 * @param owner
	 * @param call_back
	 * @param ctx
	 * @param timeout
	 * @return
	 */
	public native long call_get_item_size_async(String channel_hash, byte[] item, Object owner, String call_back, Object ctx, int timeout);
	public final long call_get_item_size_async(String channel_hash, byte[] item, Object owner, String call_back, Object ctx) {
		return call_get_item_size_async(channel_hash, item, owner, call_back, ctx, this.defaultTimeout);
	}
	public final long call_get_item_size_async(String channel_hash, byte[] item, Object owner, String call_back) {
		return call_get_item_size_async(channel_hash, item, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * 获取目录总大小<hr>
	 * @param channel_hash
	 * @param item serialize(GetItemSize) @param
	 * @param total_bytes serialize(ItemSize) @conf
	 * @param timeout
	 * @return
	 */
	public native long call_get_item_size(String channel_hash, byte[] item, ByteArrayOutputStream total_bytes, int timeout);
	/**
	 * The size comes back as bytes in total_bytes, not as the long return value.
	 */
	public long call_get_item_size(String channel_hash, byte[] item, ByteArrayOutputStream total_bytes) {
		return call_get_item_size(channel_hash, item, total_bytes, this.defaultTimeout);
	}

	/**
	 * 文件上传接口<hr>
	 * @param channel_hash
	 * @param bin
	 * @param owner
	 * @param call_back
	 * @param ctx
	 * @param timeout
	 * @return
	 */
	public native long call_upload_file_async(String channel_hash, byte[] bin, Object owner, String call_back, Object ctx, int timeout);
	public final long call_upload_file_async(String channel_hash, byte[] bin, Object owner, String call_back, Object ctx) {
		return call_upload_file_async(channel_hash, bin, owner, call_back, ctx, this.defaultTimeout);
	}
	public final long call_upload_file_async(String channel_hash, byte[] bin, Object owner, String call_back) {
		return call_upload_file_async(channel_hash, bin, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * 文件上传接口<hr>
	 * @param channel_hash
	 * @param bin
	 * @param null_object
	 * @param timeout
	 * @return
	 */
	public native long call_upload_file(String channel_hash, byte[] bin, ByteArrayOutputStream null_object, int timeout);
	/**
	 * bin goes to the native call as is. The wrapper neither copies nor chunks it, so the entire
	 * upload must fit in one array.
	 */
	public long call_upload_file(String channel_hash, byte[] bin, ByteArrayOutputStream null_object) {
		return call_upload_file(channel_hash, bin, null_object, this.defaultTimeout);
	}

	/**
	 * 具体下载接口<hr>
	 * @param channel_hash
	 * @param file_path serialize(FileName) @param
	 * @param owner
	 * @param call_back
	 * @param ctx
	 * @param timeout
	 * @return
	 */
	public native long call_download_file_async(String channel_hash, byte[] file_path, Object owner, String call_back, Object ctx, int timeout);
	public final long call_download_file_async(String channel_hash, byte[] file_path, Object owner, String call_back, Object ctx) {
		return call_download_file_async(channel_hash, file_path, owner, call_back, ctx, this.defaultTimeout);
	}
	public final long call_download_file_async(String channel_hash, byte[] file_path, Object owner, String call_back) {
		return call_download_file_async(channel_hash, file_path, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * 具体下载接口<hr>
	 * @param channel_hash
	 * @param file_path serialize(FileName) @param
	 * @param file_data serialize(FileData) @conf
	 * @param timeout
	 * @return
	 */
	public native long call_download_file(String channel_hash, byte[] file_path, ByteArrayOutputStream file_data, int timeout);
	/**
	 * The downloaded content arrives in file_data and is held entirely in memory, since the target
	 * is a ByteArrayOutputStream.
	 */
	public long call_download_file(String channel_hash, byte[] file_path, ByteArrayOutputStream file_data) {
		return call_download_file(channel_hash, file_path, file_data, this.defaultTimeout);
	}

	/**
	 * 具体下载文件，压缩到7z在进行下载<hr>
	 * @param channel_hash
	 * @param file_path serialize(GetItemSize) @param
	 * @param owner
	 * @param call_back
	 * @param ctx
	 * @param timeout
	 * @return
	 */
	public native long call_download_7zfile_async(String channel_hash, byte[] file_path, Object owner, String call_back, Object ctx, int timeout);
	public final long call_download_7zfile_async(String channel_hash, byte[] file_path, Object owner, String call_back, Object ctx) {
		return call_download_7zfile_async(channel_hash, file_path, owner, call_back, ctx, this.defaultTimeout);
	}
	public final long call_download_7zfile_async(String channel_hash, byte[] file_path, Object owner, String call_back) {
		return call_download_7zfile_async(channel_hash, file_path, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * 具体下载文件，压缩到7z在进行下载<hr>
	 * @param channel_hash
	 * @param file_path serialize(GetItemSize) @param
	 * @param file_data serialize(FileData) @conf
	 * @param timeout
	 * @return
	 */
	public native long call_download_7zfile(String channel_hash, byte[] file_path, ByteArrayOutputStream file_data, int timeout);
	/**
	 * Same in-memory output as call_download_file. A large file still has to fit in one stream.
	 */
	public long call_download_7zfile(String channel_hash, byte[] file_path, ByteArrayOutputStream file_data) {
		return call_download_7zfile(channel_hash, file_path, file_data, this.defaultTimeout);
	}

	/**
	 * 具体下载文件<hr>
	 * @param channel_hash
	 * @param param serialize(FileParam) @param
	 * @param owner
	 * @param call_back
	 * @param ctx
	 * @param timeout
	 * @return
	 */
	public native long call_download_file2_async(String channel_hash, byte[] param, Object owner, String call_back, Object ctx, int timeout);
	public final long call_download_file2_async(String channel_hash, byte[] param, Object owner, String call_back, Object ctx) {
		return call_download_file2_async(channel_hash, param, owner, call_back, ctx, this.defaultTimeout);
	}
	public final long call_download_file2_async(String channel_hash, byte[] param, Object owner, String call_back) {
		return call_download_file2_async(channel_hash, param, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * 具体下载文件<hr>
	 * @param channel_hash
	 * @param param serialize(FileParam) @param
	 * @param file_data serialize(FileData) @conf
	 * @param timeout
	 * @return
	 */
	public native long call_download_file2(String channel_hash, byte[] param, ByteArrayOutputStream file_data, int timeout);
	/**
	 * Same output handling as the other downloads: everything goes into file_data in memory.
	 */
	public long call_download_file2(String channel_hash, byte[] param, ByteArrayOutputStream file_data) {
		return call_download_file2(channel_hash, param, file_data, this.defaultTimeout);
	}


}
