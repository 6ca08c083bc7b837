/*
 * Lists the children of a path on a node. It resolves the node's channel, sends a FileCondition
 * built from the optional name and type, and parses the FileDatas reply into JFileData objects.
 * The result is a map whose "ret" says whether the call succeeded; failures carry "msg" and
 * success carries "datas".
 */
package rpc.service;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

import rpc.ErrorCode;
import rpc.FileResource;
import rpc.FileResourcePb;
import rpc.bean.JFileData;

/**
 * 终端文件资源：目录子项走 FileResource.call_get_sub_item（FileCondition -> FileDatas）。
 */
@Service
public class FileService {
    private static final Logger log = LoggerFactory.getLogger(FileService.class);

    @Autowired
    @Lazy
    private BaseService baseService;

    private final FileResource fileResource = new FileResource();

    /**
     * 获取目录的子项，"datas" 为 JFileData 集合
     *
     * @param name 计算机根：/ 磁盘：C: 目录：C:\test
     * @param type 0,1,2,3 目录，文件，磁盘，所有
     */
    public Map<String, Object> call_get_sub_item(String nodeId, String name, Integer type) {
        Map<String, Object> result = new HashMap<>();
        String channel = baseService.getRpcChannelHash(nodeId);
        if (channel == null) {
            result.put("ret", false);
            result.put("msg", "终端离线或未连接管理中心");
            return result;
        }
        FileResourcePb.FileCondition.Builder condition = FileResourcePb.FileCondition.newBuilder();
        // A null name or type is left unset, so the message carries the protobuf default for that
        // field.
        if (name != null) {
            condition.setName(name);
        }
        if (type != null) {
            // setTypeValue takes the raw enum number, so a value outside the enum is sent as it is
            // rather than rejected.
            condition.setTypeValue(type);
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The native call writes the serialized FileDatas reply into stream; after a failing
        // return code the stream is not read.
        long rt = fileResource.call_get_sub_item(channel, condition.build().toByteArray(), stream);
        if (ErrorCode.isFail(rt)) {
            result.put("ret", false);
            result.put("msg", ErrorCode.desc(rt));
            return result;
        }
        try {
            // An empty reply parses to a FileDatas with no entries, which gives ret=true and an
            // empty datas list.
            FileResourcePb.FileDatas fileDatas = FileResourcePb.FileDatas.parseFrom(stream.toByteArray());
            List<JFileData> datas = new ArrayList<>();
            for (FileResourcePb.FileData fileData : fileDatas.getFileDatasList()) {
                datas.add(new JFileData(fileData));
            }
            result.put("ret", true);
            result.put("datas", datas);
        } catch (InvalidProtocolBufferException e) {
            log.error("sub items of node " + nodeId + " could not be parsed", e);
            result.put("ret", false);
            result.put("msg", "转换失败");
        }
        return result;
    }
}
