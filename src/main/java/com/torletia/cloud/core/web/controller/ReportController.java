/*
 * Serves a tenant's report features over HTTP: saving and scheduling one periodic report setting,
 * writing exported reports as files under download/report/<lessUser>/<uuid>/ below the root path,
 * sending each file back once, and returning statistics for a time window. Each export endpoint
 * returns a /report/download link whose path and type select one of report.pdf, report.html or
 * report.doc, and download deletes the file once it has been sent. addTask and startUp both go
 * through schedule, which replaces the Quartz job named after the less user. The statistics
 * endpoints parse the window from the request or default to the last 30 days.
 */
package com.torletia.cloud.core.web.controller;

import cn.hutool.core.date.DateUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.torletia.cloud.common.annotations.ApiVersion;
import com.torletia.cloud.common.common.R;
import com.torletia.cloud.common.common.Result;
import com.torletia.cloud.common.constant.Const;
import com.torletia.cloud.common.exception.BusinessException;
import com.torletia.cloud.common.model.entity.User;
import com.torletia.cloud.common.service.AuthService;
import com.torletia.cloud.common.service.UserService;
import com.torletia.cloud.common.util.PdfUtils;
import com.torletia.cloud.common.util.StringUtils;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.job.ReportJob;
import com.torletia.cloud.core.model.entity.Node;
import com.torletia.cloud.core.model.entity.OperatingLog;
import com.torletia.cloud.core.model.entity.ReportSetting;
import com.torletia.cloud.core.model.vo.Base64VO;
import com.torletia.cloud.core.model.vo.HightAssetVO;
import com.torletia.cloud.core.model.vo.ReportSettingVO;
import com.torletia.cloud.core.model.vo.TaskReportVO;
import com.torletia.cloud.core.model.vo.TimeVO;
import com.torletia.cloud.core.service.AgentConfService;
import com.torletia.cloud.core.service.NodeService;
import com.torletia.cloud.core.service.OperatingLogService;
import com.torletia.cloud.core.service.ReportService;
import com.torletia.cloud.core.service.ReportWordService;
import com.torletia.cloud.core.service.impl.QuartzService;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.quartz.SchedulerException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Every endpoint asks authService for the less user first, and that id scopes the stored settings,
 * the job names, the report folders and the service queries.
 */
@RestController
@RequestMapping(value = "/report")
@Api(value = "报表")
public class ReportController {
	private static final Logger log = LoggerFactory.getLogger(ReportController.class);
	@Autowired
	private AuthService authService;
	@Autowired
	private ReportService reportService;
    @Autowired
    private NodeService nodeService;
	/**
	 * Spring injects a proxy bound to the current request. It supplies the server name and port
	 * for download links and the remote address that download writes to the operating log.
	 */
	@Autowired
	private HttpServletRequest request;
	@Autowired
	private HttpServletResponse response;
	@Autowired
	private AgentConfService agentConfService;
	/**
	 * Report jobs are named "report--" plus the less user, so each tenant has at most one
	 * registered report job; schedule deletes that name before it starts a new job.
	 */
	@Autowired
	private QuartzService quartzService;
    @Autowired
    private ReportWordService reportWordService;
    @Autowired
	UserService userService;
    @Autowired
	OperatingLogService operatingLogService;
    @ApiVersion(group = {"2.0.17","2.0.17_4in1"})
    @ApiOperation(value = "添加报表任务")
    @ApiResponse(code = 200, message = "success", response = Result.class)
    @PostMapping("/add_task")
    public Result addTask(@ApiParam(name = "taskVO", value = "添加报表任务", required = true) @RequestBody TaskReportVO taskVO) {
      // The less user becomes both the key of the stored row and part of the job name that
      // schedule builds.
      String lessUserId = this.authService.getLessUser();
      // The blank check runs before the length check, so a null title is rejected here and never
      // reaches length(). Titles longer than 30 characters are refused with a generic message.
      if (StringUtils.isBlank(taskVO.getTitle()))
        throw new BusinessException("标题为空");
       if(taskVO.getTitle().length()>30){
         throw new BusinessException("非法参数");
      }
      ReportSetting reportSetting = new ReportSetting();
      reportSetting.setLessUser(lessUserId);
      // At least one address is required, and a null list is rejected in the same way as an empty
      // one.
      if(taskVO.getEmail()==null || taskVO.getEmail().size()==0){
        throw new BusinessException("邮箱号不完整");
      }
      // The email list and the day list are stored as JSON text, and getReportSetting parses them
      // back.
      reportSetting.setEmail(Utils.bean2Json(taskVO.getEmail()));
      // The creation time is stored in epoch milliseconds, while the operating log in download
      // uses seconds.
      reportSetting.setTitle(taskVO.getTitle());
      reportSetting.setCreateTime(new Date().getTime());
      reportSetting.setLastScanTime(0L);
      // The time object carries the day list, the clock time and the period type, so it must be
      // non-null; the day list is stored as JSON so that startUp can rebuild the schedule later.
      reportSetting.setTimeDay(Utils.bean2Json(taskVO.getTime().getDay()));
      reportSetting.setTime(taskVO.getTime().getTime());
      reportSetting.setTimeType(taskVO.getTime().getType());
      reportSetting.setFlag(taskVO.getFlag());
      reportSetting.setType(taskVO.getType());
      reportSetting.setFileType(taskVO.getFileType());

      // addTask keeps one row per less user. When a row already exists, the first match lends its
      // id and updateById overwrites it, so a second call edits that setting instead of adding
      // one.
      QueryWrapper<ReportSetting> queryWrapper = new QueryWrapper<>();
      queryWrapper.eq("less_user",reportSetting.getLessUser());
      List<ReportSetting> list = this.reportWordService.list(queryWrapper);
      if(null==list || list.size()==0){
        this.reportWordService.save(reportSetting);
      }else {
        reportSetting.setId(list.get(0).getId());
        this.reportWordService.updateById(reportSetting);
      }
      // The day list comes straight from the request rather than from the JSON just stored, and
      // the job is registered only after the row has been written.
      schedule(reportSetting, taskVO.getTime().getDay());
      return new Result(Integer.valueOf(200), "success");
    }

    /**
     * (Re)registers the setting's Quartz job "report--" plus its less user on the cron built from
     * its time and the days; add_task and the program's start use it.
     */
    public void schedule(ReportSetting reportSetting, List<Integer> day) {
    // Builds a Quartz cron expression, whose fields are seconds, minutes, hours, day-of-month,
    // month and day-of-week, from a time of the form hours:minutes:seconds. For example,
    // "08:30:00" with type day gives "00 30 08 * * ?". A time with fewer than three parts throws
    // ArrayIndexOutOfBoundsException.
    String taskTime = "";
      // The type must be non-null because equals is called on it. A type other than day, month or
      // week leaves taskTime empty, so the old job is removed below and no new one is started.
      if(reportSetting.getTimeType().equals("day")){
        String time = reportSetting.getTime();
        String[]  times = time.split(":");
        taskTime = times[2] + " " + times[1] + " " + times[0] + " * * ?" ;
      }
      // For month, the days are joined into the day-of-month field, and substring removes the
      // trailing comma. With [1, 15] and "08:30:00" the cron is "00 30 08 1,15 * ?". An empty list
      // makes substring(0, -1) throw StringIndexOutOfBoundsException.
      if(reportSetting.getTimeType().equals("month")){
        StringBuilder days = new StringBuilder();
        for(Integer i : day){
           days.append(i).append(",");
        }
        String time = reportSetting.getTime();
        String[]  times = time.split(":");
        taskTime = times[2] + " " + times[1] + " " + times[0] + " "+ days.substring(0,days.length()-1) + " * ?" ;
      }
      // For week, the days go into the day-of-week field and day-of-month becomes "?", because
      // Quartz accepts only one of those two fields per expression. With [2, 6] the cron is "00 30
      // 08 ? * 2,6", where Quartz counts 1 as Sunday.
      if(reportSetting.getTimeType().equals("week")){
        StringBuilder days = new StringBuilder();
        for(Integer i : day){
          days.append(i).append(",");
        }
        String time = reportSetting.getTime();
        String[]  times = time.split(":");
        taskTime = times[2] + " " + times[1] + " " + times[0] + " ? * " + days.substring(0,days.length()-1);
      }
      // The existing job is deleted on every call, so saving again replaces the schedule and
      // turning the flag off leaves no job behind. A SchedulerException here is only printed and
      // does not stop the new job from starting.
      try {
        this.quartzService.deleteJob("report--" + reportSetting.getLessUser());
      } catch (SchedulerException e) {
        e.printStackTrace();
      }
      // A new job starts only when a cron was built and the flag is true. A failure in startJob is
      // logged and rethrown as BusinessException, which addTask passes to the caller.
      if (StringUtils.isNotBlank(taskTime)){
      if (reportSetting.getFlag()){
          try {
          this.quartzService.startJob(ReportJob.class,taskTime,new HashMap<>(),"report--"+ reportSetting.getLessUser());
          } catch (Exception e) {
          log.info("新增报表任务失败", e);
          throw new BusinessException("新增报表任务失败");
        }
      }}
    }

    /**
     * 服务启动后重设定时器: every stored setting whose flag is on is scheduled again; a setting
     * that cannot be scheduled is logged and the next one follows.
     */
    public void startUp() {
      for (ReportSetting reportSetting : this.reportWordService.list(new QueryWrapper<ReportSetting>().eq("flag", true))) {
        try {
          // The timeDay column holds the JSON list written by addTask and is turned back into the
          // day list for the cron. BusinessException is unchecked, because addTask throws it
          // without a throws clause, so the catch below also covers a failure in startJob.
          schedule(reportSetting, Utils.json2Bean(reportSetting.getTimeDay(), List.class));
        } catch (RuntimeException e) {
          log.error("报表任务重设失败 " + reportSetting.getLessUser(), e);
        }
      }
    }

    @GetMapping("/report_setting")
@ApiVersion(group = {"2.0.17","2.0.17_4in1"})
    @ApiOperation("查询报表设置")
    public R<ReportSettingVO> getReportSetting() throws JsonProcessingException {
    String lessUserId = this.authService.getLessUser();
    ReportSettingVO result = new ReportSettingVO();
    // When no row exists, the caller gets the VO exactly as init() left it.
    result.init();
    QueryWrapper<ReportSetting> queryWrapper = new QueryWrapper<>();
    queryWrapper.eq("less_user",lessUserId);
    List<ReportSetting> list = this.reportWordService.list(queryWrapper);
      if(null==list || list.size()==0){
        return new R<>(result);
      }else {
        // Only the first row is read. Emails and days are parsed from the JSON text stored by
        // addTask into a raw List, so Jackson picks the element types; text that does not parse
        // leaves the method as JsonProcessingException.
        ObjectMapper objectMapper = new ObjectMapper();
          ReportSetting reportSetting = list.get(0);
          String emailJson = reportSetting.getEmail();
          List<String> emailList = objectMapper.readValue(emailJson,List.class);
          result.setEmail(emailList);
          result.setFlag(reportSetting.getFlag());
          result.setType(reportSetting.getType());
          result.setFileType(reportSetting.getFileType());
          TimeVO timeVO = new TimeVO();
          timeVO.setTime(reportSetting.getTime());

          String timeDayJson = reportSetting.getTimeDay();
          List<Integer> timeDayList = objectMapper.readValue(timeDayJson,List.class);
          timeVO.setDay(timeDayList);
          timeVO.setType(reportSetting.getTimeType());
          result.setTime(timeVO);
         result.setTitle(reportSetting.getTitle());
      }

    return new R<>(result);
}

    @PostMapping({"/export_word"})
    @ApiVersion
    @ApiOperation("导出报表(word)")
    public Result exportWord(@ApiParam(name = "startTime", value = "开始时间") String startTime,
                             @ApiParam(name = "endTime", value = "结束时间") String endTime,
                             @ApiParam(name = "title", value = "报表标题") String title)
    {
        Result result = new Result();
        try
        {
            String lessUserId = this.authService.getLessUser();

            String url = null;
            if ((this.agentConfService.findByKey("cooperation") != null) && (this.agentConfService.findByKey("cooperation").equals("TC")))
            {
                url = this.agentConfService.findByKey("serverurl").substring(8);
            }
            else
            {
                url = this.request.getServerName() + ":" + this.request.getServerPort();
            }
            // Export type 0 is WORD, according to export_other's parameter description. That
            // matches the link's type=2, which download resolves to report.doc. The returned id
            // names the folder and becomes the link's path.
            String uuid = this.reportWordService.exportWord(lessUserId, startTime, endTime, title,0);
            // A blank title is replaced in the link by the default report name, so download still
            // builds a titled file name.
            if(StringUtils.isBlank(title)){
                result.setData("https://" + url + "/report/download?type=2&path="+ uuid + "&title="+"全网终端风险报告");
            }else {
                result.setData("https://" + url + "/report/download?type=2&path="+ uuid + "&title="+ title);
            }
            // Errors from the service or the config lookup are caught below and returned as code
            // 400 with the exception message instead of failing the request.
            result.setError_code(200);
            result.setMessage("success");
            return result;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result.setError_code(400);
            result.setMessage(e.getMessage());
        }
        return result;
    }
 @PostMapping({"/export_other"})
    @ApiVersion(group = "2.0.17_4in1")
    @ApiOperation("导出报表(WORD or PDF or HTML)")
    public Result exportPdfHtml(@ApiParam(name = "startTime", value = "开始时间") String startTime,
                             @ApiParam(name = "endTime", value = "结束时间") String endTime,
                             @ApiParam(name = "title", value = "报表标题") String title,
                             @ApiParam(name = "type", value = "导出类型 0:WORD/1:PDF/2:HTML") Integer type)
    {
        Result result = new Result();
        try
        {
            String lessUserId = this.authService.getLessUser();
            String url = null;
            if ((this.agentConfService.findByKey("cooperation") != null) && (this.agentConfService.findByKey("cooperation").equals("TC")))
            {
                url = this.agentConfService.findByKey("serverurl").substring(8);
            }
            else
            {
                url = this.request.getServerName() + ":" + this.request.getServerPort();
            }
            String uuid = this.reportWordService.exportWord(lessUserId, startTime, endTime, title, type);
            // Translates the export code into download's suffix code. Export uses 0 WORD, 1 PDF
            // and 2 HTML, while download uses 0 .pdf, 1 .html and 2 .doc, so PDF 1 becomes 0, HTML
            // 2 becomes 1 and WORD 0 becomes 2. Any other value passes through unchanged, and
            // download rejects it. A null type throws inside the try and returns 400.
            if (type.equals(1)) {
                type = 0;
            } else if (type.equals(2)) {
                type = 1;
            } else if (type.equals(0)) {
                type = 2;
            }
            if(StringUtils.isBlank(title)){
                result.setData("https://" + url + "/report/download?type="+ type  +"&path=" + uuid +"&title="+"全网终端风险报告");
            }else {
                result.setData("https://" + url + "/report/download?type="+ type +  "&path=" + uuid  +"&title="+ title);
            }
            result.setError_code(200);
            result.setMessage("success");
            return result;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result.setError_code(400);
            result.setMessage(e.getMessage());
        }
        return result;
    }
    @PostMapping({"/download"})
    @ApiVersion(group = "2.0.17_4in1")
    @ApiOperation("下载报表")
    public void exportConfig(@ApiParam(name = "path", value = "路径") String path,
                             @ApiParam(name = "type", value = "类型") Integer type,
                             @ApiParam(name = "type", value = "标题") String title,
                             HttpServletResponse response)
            throws IOException {
      //设置文件下载记录
        String userName = this.authService.getUserName();
        // The user is looked up by login name for the operating log at the end, and must be
        // non-null by the time that log is written.
        User user = userService.findByUsername(userName);
        Calendar calendar = Calendar.getInstance();
        // DateUtil.today() returns the current day as text, so a titled download is named as the
        // title followed by the day; an untitled one uses the fixed export name.
        String time = DateUtil.today();
        String filename = null;
        if(StringUtils.isNotBlank(title)) {
          filename = title + time;
          }else {
          filename = "报表导出";
        }
        //获取用户
        String lessUserId = this.authService.getLessUser();
       // Despite its name, this variable holds the file for every type. It is built from the same
       // root, less user and folder id that the export endpoints used, plus "report" and a suffix
       // chosen below.
       String pdfPath = Utils.getRootPath()+"/download/report" + "/" + lessUserId + "/" + path + "/report";
       //设置文件后缀
        if(type==0){
            filename = filename + ".pdf";
            pdfPath = pdfPath + ".pdf";
        }else if(type==1){
            filename = filename + ".html";
            pdfPath = pdfPath + ".html";
        }else if(type==2){
            filename = filename + ".doc";
            pdfPath = pdfPath + ".doc";
        }else {
            throw new BusinessException("类型错误，请重新操作");
        }
        // The UTF-8 bytes of the name are reread as ISO-8859-1, so each byte goes into the header
        // unchanged; a client that decodes the header as UTF-8 sees the original Chinese or other
        // non-ASCII title.
        filename = new String(filename.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
        response.setContentType("application/octet-stream");
        response.setCharacterEncoding("utf-8");
        response.addHeader("Content-Disposition", "attachment;filename=" + filename);
        // path must be a single directory name inside the user's report folder
        if (path != null && (path.contains("..") || path.contains("/") || path.contains("\\"))) {
            throw new BusinessException("文件不存在，请重新操作");
        }
        // A missing file is reported as the same not-found error as a rejected path, and the same
        // error is returned for a link that has already been downloaded.
        File pdfFile = new File(pdfPath);
        if (!pdfFile.exists()) {
            throw new BusinessException("文件不存在，请重新操作");
        }

        // The file is copied in 1024-byte chunks, and both streams close automatically. The
        // finally block deletes the file whether or not copying succeeded, so each link serves one
        // download; only report.<suffix> is removed, not its folder.
        try (FileInputStream fis = new FileInputStream(pdfFile);
             BufferedOutputStream bos = new BufferedOutputStream(response.getOutputStream())) {
            int bytesRead;
            byte[] bytes = new byte[1024];
            while (-1 != (bytesRead = fis.read(bytes, 0, bytes.length))) {
                bos.write(bytes, 0, bytesRead);
            }
            bos.flush();
        } finally {
            if (pdfFile.exists()) {
                pdfFile.delete();
            }
        }
        // The log entry is written only after the file has been sent, because any exception above
        // skips this line. Its timestamp is epoch seconds, obtained by dividing milliseconds by
        // 1000.
        operatingLogService.save(new OperatingLog(UUID.randomUUID().toString(), user.getUsername(), request.getRemoteAddr(),
                "", "导出了日志报表", 1, user.getLessUser(), System.currentTimeMillis() / 1000L, Const.LOG_OPERATION, "日志操作"));
    }
    @PostMapping({"/edr_export"})
    @ApiOperation("导出报表(EDR)")
    public Result edrExport(@ApiParam(name = "base64VO", value = "base64") @RequestBody Base64VO base64VO)
    {
      Result result = new Result();
      try {
        String lessUserId = this.authService.getLessUser();
        // A fresh random id names the folder for this export, so concurrent exports by the same
        // tenant never share files.
        String uuid = UUID.randomUUID().toString();
        String url = null;
        if ((this.agentConfService.findByKey("cooperation") != null) && (this.agentConfService.findByKey("cooperation").equals("TC"))) {
          url = this.agentConfService.findByKey("serverurl").substring(8);
        } else {
          url = this.request.getServerName() + ":" + this.request.getServerPort();
        }
        //pdf
        if (base64VO.getType() == 0) {
          String imagePath = Utils.getRootPath() + "/download/report/" + lessUserId + "/" + uuid + "/";
          File file = new File(imagePath);
          if (!file.exists()) {
            file.mkdirs();
          }
          PdfUtils.base64ToImage(base64VO.getBase64(), imagePath);
          String pdfPath = Utils.getRootPath() + "/download/report/" + lessUserId + "/" + uuid + "/report.pdf";
          PdfUtils.createPdf(base64VO.getBase64().size(), imagePath, pdfPath);
          result.setData("https://" + url + "/report/download?type=0&path=" + uuid);
        }//HTML
        else if (base64VO.getType() == 1) {
          // HTML: the template is read line by line and rejoined with "\n", which normalises line
          // endings. Its markers #0 to #4 are replaced by the first five strings as sent, so fewer
          // than five strings throws IndexOutOfBoundsException and the request returns 400.
          String templatePath = Utils.getRootPath() + "/download/report/edr_report.html";
          StringBuilder sb = new StringBuilder();
          BufferedReader br = new BufferedReader(new FileReader(templatePath));
          String line = null;
          while ((line = br.readLine()) != null) {
            sb.append(line);
            sb.append("\n");
          }
          br.close();
          String content = sb.toString();
          List<String> base64s = base64VO.getBase64();

          content = content.replace("#0", base64s.get(0));
          content = content.replace("#1", base64s.get(1));
          content = content.replace("#2", base64s.get(2));
          content = content.replace("#3", base64s.get(3));
          content = content.replace("#4", base64s.get(4));

          String destPath = Utils.getRootPath() + "/download/report/" + lessUserId + "/" + uuid + "/report.html";
          File file = new File(destPath);
          if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
          }
          try (BufferedWriter bw = new BufferedWriter(new FileWriter(file))) {
            bw.write(content);
          }
          // The EDR links carry no title, so download names the file with its default export name.
          result.setData("https://" + url + "/report/download?type=1&path=" + uuid);
        }//WORD
        else if (base64VO.getType() == 2) {
          // WORD: each string loses the literal PNG data-URI prefix before it replaces #image1 to
          // #image5, so the Word template receives bare base64 payloads. As with HTML, five
          // strings are required.
          String templatePath = Utils.getRootPath() + "/download/report/edr_report.doc";
          StringBuilder sb = new StringBuilder();
          BufferedReader br = new BufferedReader(new FileReader(templatePath));
          String line = null;
          while ((line = br.readLine()) != null) {
            sb.append(line);
            sb.append("\n");
          }
          br.close();
          String content = sb.toString();
          List<String> base64s = base64VO.getBase64();
          content = content.replace("#image1", base64s.get(0).replace("data:image/png;base64,", ""));
          content = content.replace("#image2", base64s.get(1).replace("data:image/png;base64,", ""));
          content = content.replace("#image3", base64s.get(2).replace("data:image/png;base64,", ""));
          content = content.replace("#image4", base64s.get(3).replace("data:image/png;base64,", ""));
          content = content.replace("#image5", base64s.get(4).replace("data:image/png;base64,", ""));
          String destPath = Utils.getRootPath() + "/download/report/" + lessUserId + "/" + uuid + "/report.doc";
          File file = new File(destPath);
          if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
          }
          BufferedWriter bw = new BufferedWriter(new FileWriter(file));
          bw.write(content);
          bw.close();
          result.setData("https://" + url + "/report/download?type=2&path=" + uuid);
        }
        // A type outside 0 to 2 writes nothing and still returns 200, with null data.
        System.out.println(result.getData());
        result.setError_code(200);
        result.setMessage("success");
      } catch (Exception e) {
        e.printStackTrace();
        result.setError_code(400);
        result.setMessage(e.getMessage());
      }
      return result;
    }

    /**
     * Anti-tamper export: the flow matches edr_export but uses six images and the report.html and
     * report.doc templates. The link host always comes from the request and ignores the
     * "cooperation" setting.
     */
    @PostMapping({"/export"})
    @ApiOperation("导出报表(防篡改)")
    public Result export(@ApiParam(name = "base64VO", value = "base64") @RequestBody Base64VO base64VO)
    {
        Result result = new Result();
        try
        {
            String lessUserId = this.authService.getLessUser();
            String uuid = UUID.randomUUID().toString();
            String url = this.request.getServerName() + ":" + this.request.getServerPort();
            // PDF: the image count passed to createPdf is taken from the list size, so any number
            // of images is accepted here, unlike the HTML and Word branches.
            if (base64VO.getType() == 0)
            {
                String imagePath = Utils.getRootPath()+ "/download/report" + "/" + lessUserId + "/" + uuid + "/";
                File file = new File(imagePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                PdfUtils.base64ToImage(base64VO.getBase64(), imagePath);
                String pdfPath = Utils.getRootPath()  + "/download/report" + "/" + lessUserId + "/" + uuid + "/" + "report" + ".pdf";
                PdfUtils.createPdf(base64VO.getBase64().size(), imagePath, pdfPath);

                result.setData("https://" + url + "/report/download?type=0&path=" + uuid);
            }
            else if (base64VO.getType() == 1)
            {
                String templatePath = Utils.getRootPath() + "/download/report" + "/" + "report.html";
                StringBuilder sb = new StringBuilder();
                BufferedReader br = new BufferedReader(new FileReader(templatePath));
                String line = null;
                while ((line = br.readLine()) != null)
                {
                    sb.append(line);
                    sb.append("\n");
                }
                br.close();

                String content = sb.toString();
                List<String> base64s = base64VO.getBase64();
                // Markers #0 to #5 take the first six strings, so HTML export needs at least six
                // entries or it returns 400.
                content = content.replace("#0", base64s.get(0));
                content = content.replace("#1", base64s.get(1));
                content = content.replace("#2", base64s.get(2));
                content = content.replace("#3", base64s.get(3));
                content = content.replace("#4", base64s.get(4));
                content = content.replace("#5", base64s.get(5));

                String destPath = Utils.getRootPath() + "/download/report" + "/" + lessUserId + "/" + uuid + "/" + "report.html";
                File file = new File(destPath);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                try (BufferedWriter bw = new BufferedWriter(new FileWriter(file))) {
                    bw.write(content);
                }
                result.setData("https://" + url + "/report/download?type=1&path=" + uuid);
            }
            else if (base64VO.getType() == 2)
            {
                String templatePath = Utils.getRootPath() + "/download/report" + "/" + "report.doc";
                StringBuilder sb = new StringBuilder();
                BufferedReader br = new BufferedReader(new FileReader(templatePath));
                String line = null;
                while ((line = br.readLine()) != null)
                {
                    sb.append(line);
                    sb.append("\n");
                }
                br.close();

                String content = sb.toString();
                List<String> base64s = base64VO.getBase64();
                // Markers #image1 to #image6 take the first six strings with the PNG data-URI
                // prefix removed, so at least six entries are required.
                content = content.replace("#image1", base64s.get(0).replace("data:image/png;base64,", ""));
                content = content.replace("#image2", base64s.get(1).replace("data:image/png;base64,", ""));
                content = content.replace("#image3", base64s.get(2).replace("data:image/png;base64,", ""));
                content = content.replace("#image4", base64s.get(3).replace("data:image/png;base64,", ""));
                content = content.replace("#image5", base64s.get(4).replace("data:image/png;base64,", ""));
                content = content.replace("#image6", base64s.get(5).replace("data:image/png;base64,", ""));

                String destPath = Utils.getRootPath() + "/download/report" + "/" + lessUserId + "/" + uuid + "/" + "report.doc";
                File file = new File(destPath);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                BufferedWriter bw = new BufferedWriter(new FileWriter(file));
                bw.write(content);
                bw.close();
                result.setData("https://" + url + "/report/download?type=2&path=" + uuid);
            }
            System.out.println(result.getData());;
            result.setError_code(200);
            result.setMessage("success");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result.setError_code(400);
            result.setMessage(e.getMessage());
        }
        return result;
    }

    @GetMapping({"/count_web_protect"})
    @ApiOperation("篡改防护次数统计")
    public Result countWebProtect(@ApiParam(name = "startTime", value = "开始时间") String startTime,
                                  @ApiParam(name = "endTime", value = "结束时间") String endTime)
    {
        try
        {
            String lessUserId = this.authService.getLessUser();
            Long start = null;
            Long end = null;
            // Both strings must be present to use the caller's window. The format is chosen by the
            // length of startTime alone: fewer than 11 characters means a date with no time,
            // parsed by convDateByYMD, and anything longer is parsed as a full date and time.
            // endTime must therefore use the same form.
            if ((startTime != null) && (endTime != null))
            {
                if (startTime.length() < 11)
                {
                    start = Utils.convDateByYMD(startTime);
                    end = Utils.convDateByYMD(endTime);
                }
                else
                {
                    start = Utils.convDateByYMDHMS(startTime);
                    end = Utils.convDateByYMDHMS(endTime);
                }
            }
            else
            {
                // Calendar field 6 is DAY_OF_YEAR, so the default window runs from 30 days before
                // now up to now, in epoch milliseconds. This default is also used when only one of
                // the two strings is given.
                Calendar calendar = Calendar.getInstance();
                end = Long.valueOf(calendar.getTimeInMillis());
                calendar.add(6, -30);
                start = Long.valueOf(calendar.getTimeInMillis());
            }
            
            System.out.println("startTime:"+startTime);
            System.out.println("endTime:"+endTime);
            System.out.println("start:"+ start);
            System.out.println("end:"+ end);
            
            // The service's counts are returned unchanged as data, and any parse or service
            // exception becomes code 400 with its message.
            Map<String, Long> map = this.reportService.countWebProtect(lessUserId, start, end);
            return new Result(Integer.valueOf(200), "success", map);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return new Result(Integer.valueOf(400), e.getMessage(), null);
        }
    }

    @GetMapping({"/count_web_protect_result"})
    @ApiOperation("篡改结果分析")
    public Result countWebProtectResult(@ApiParam(name = "startTime", value = "开始时间") String startTime,
                                        @ApiParam(name = "endTime", value = "结束时间") String endTime)
    {
        try
        {
            String lessUserId = this.authService.getLessUser();
            Long start = null;
            Long end = null;
            if ((startTime != null) && (endTime != null))
            {
                if (startTime.length() < 11)
                {
                    start = Utils.convDateByYMD(startTime);
                    end = Utils.convDateByYMD(endTime);
                }
                else
                {
                    start = Utils.convDateByYMDHMS(startTime);
                    end = Utils.convDateByYMDHMS(endTime);
                }
            }
            else
            {
                Calendar calendar = Calendar.getInstance();
                end = Long.valueOf(calendar.getTimeInMillis());
                calendar.add(6, -30);
                start = Long.valueOf(calendar.getTimeInMillis());
            }
            // Same window rule as count_web_protect; the service's result-type counts are passed
            // through without change.
            Map<String, Long> map = this.reportService.countWebProtectResult(lessUserId, start, end);
            return new Result(Integer.valueOf(200), "success", map);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return new Result(Integer.valueOf(400), e.getMessage(), null);
        }
    }

    @GetMapping({"/count_web_protect_target"})
    @ApiOperation("篡改结果分析")
    public Result countWebProtectTarget(@ApiParam(name = "startTime", value = "开始时间") String startTime,
                                        @ApiParam(name = "endTime", value = "结束时间") String endTime)
    {
        try
        {
            String lessUserId = this.authService.getLessUser();
            Long start = null;
            Long end = null;
            if ((startTime != null) && (endTime != null))
            {
                if (startTime.length() < 11)
                {
                    start = Utils.convDateByYMD(startTime);
                    end = Utils.convDateByYMD(endTime);
                }
                else
                {
                    start = Utils.convDateByYMDHMS(startTime);
                    end = Utils.convDateByYMDHMS(endTime);
                }
            }
            else
            {
                Calendar calendar = Calendar.getInstance();
                end = Long.valueOf(calendar.getTimeInMillis());
                calendar.add(6, -30);
                start = Long.valueOf(calendar.getTimeInMillis());
            }
            // Same window rule; the target counts from the service are returned as they are.
            Map<String, Long> map = this.reportService.countWebProtectTarget(lessUserId, start, end);
            return new Result(Integer.valueOf(200), "success", map);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return new Result(Integer.valueOf(400), e.getMessage(), null);
        }
    }

    @GetMapping({"/count_web_protect_dm_target"})
    @ApiOperation("篡改结果分析")
    public Result countWebProtectDmTarget(@ApiParam(name = "startTime", value = "开始时间") String startTime,
                                          @ApiParam(name = "endTime", value = "结束时间") String endTime)
    {
        try
        {
            String lessUserId = this.authService.getLessUser();
            Long start = null;
            Long end = null;
            if ((startTime != null) && (endTime != null))
            {
                if (startTime.length() < 11)
                {
                    start = Utils.convDateByYMD(startTime);
                    end = Utils.convDateByYMD(endTime);
                }
                else
                {
                    start = Utils.convDateByYMDHMS(startTime);
                    end = Utils.convDateByYMDHMS(endTime);
                }
            }
            else
            {
                Calendar calendar = Calendar.getInstance();
                end = Long.valueOf(calendar.getTimeInMillis());
                calendar.add(6, -30);
                start = Long.valueOf(calendar.getTimeInMillis());
            }
            // Same window rule; this endpoint calls countProtectDmTarget, and its map is returned
            // unchanged.
            Map<String, Long> map = this.reportService.countProtectDmTarget(lessUserId, start, end);
            return new Result(Integer.valueOf(200), "success", map);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return new Result(Integer.valueOf(400), e.getMessage(), null);
        }
    }

    @GetMapping({"/count_web_protect_without_dm"})
    @ApiOperation("攻击防护次数统计")
    public Result countWebProtectWithoutWebDm(@ApiParam(name = "startTime", value = "开始时间") String startTime, @ApiParam(name = "endTime", value = "结束时间") String endTime)
    {
        try
        {
            String lessUserId = this.authService.getLessUser();
            Long start = null;
            Long end = null;
            if ((startTime != null) && (endTime != null))
            {
                if (startTime.length() < 11)
                {
                    start = Utils.convDateByYMD(startTime);
                    end = Utils.convDateByYMD(endTime);
                }
                else
                {
                    start = Utils.convDateByYMDHMS(startTime);
                    end = Utils.convDateByYMDHMS(endTime);
                }
            }
            else
            {
                Calendar calendar = Calendar.getInstance();
                end = Long.valueOf(calendar.getTimeInMillis());
                calendar.add(6, -30);
                start = Long.valueOf(calendar.getTimeInMillis());
            }
            // Same window rule; returns the counts that countWebProtectWithoutWebDm produces for
            // this tenant.
            Map<String, Long> map = this.reportService.countWebProtectWithoutWebDm(lessUserId, start, end);
            return new Result(Integer.valueOf(200), "success", map);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return new Result(Integer.valueOf(400), e.getMessage(), null);
        }
    }

    @GetMapping({"/statistic_high_asset"})
    @ApiOperation("高风险终端")
    public Result statisticProjectData(@ApiParam(name = "startTime", value = "开始时间") String startTime, @ApiParam(name = "endTime", value = "结束时间") String endTime)
    {
        try
        {
            String lessUserId = this.authService.getLessUser();
            Long start = null;
            Long end = null;
            if ((startTime != null) && (endTime != null))
            {
                if (startTime.length() < 11)
                {
                    start = Utils.convDateByYMD(startTime);
                    end = Utils.convDateByYMD(endTime);
                }
                else
                {
                    start = Utils.convDateByYMDHMS(startTime);
                    end = Utils.convDateByYMDHMS(endTime);
                }
            }
            else
            {
                Calendar calendar = Calendar.getInstance();
                end = Long.valueOf(calendar.getTimeInMillis());
                calendar.add(6, -30);
                start = Long.valueOf(calendar.getTimeInMillis());
            }
            
            System.out.println("startTime:"+startTime);
            System.out.println("endTime:"+endTime);
            System.out.println("start:"+ start);
            System.out.println("end:"+ end);
            // The service returns two maps keyed by node id: timesMap holds a time string and
            // countMap holds a count for each node. Each id becomes one VO, with the count parsed
            // from its text.
            Map<String, Object> map = this.reportService.statisticWebProjectMachineData(lessUserId, start, end);
            Map<String, Object> timesMap = (Map)map.get("timesMap");
            Map<String, Object> countMap = (Map)map.get("countMap");
            List<HightAssetVO> data = new ArrayList<>();
            for (Map.Entry<String, Object> entry : timesMap.entrySet())
            {
                HightAssetVO vo = new HightAssetVO();
                vo.setId(entry.getKey());
                vo.setTime((String)entry.getValue());
                // A node id in timesMap but missing from countMap makes toString throw, which
                // sends the whole request to the 400 branch.
                vo.setCount(Long.valueOf(countMap.get(entry.getKey()).toString()));
                Node oNode = this.nodeService.findById(entry.getKey());
                // An id whose node no longer exists is left out, so the list can be shorter than
                // timesMap.
                if (oNode != null)
                {
                    vo.setName(oNode.getNewName());
                    vo.setIp(oNode.getIp());
                    data.add(vo);
                }
            }
            return new Result(Integer.valueOf(200), "success", data);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return new Result(Integer.valueOf(400), e.getMessage(), null);
        }
    }

    @GetMapping({"/count_web_protect_all"})
    @ApiOperation("总体情况")
    public Result countWebProtectAll(@ApiParam(name = "startTime", value = "开始时间") String startTime, @ApiParam(name = "endTime", value = "结束时间") String endTime)
    {
        try
        {
            String lessUserId = this.authService.getLessUser();
            Long start = null;
            Long end = null;
            if ((startTime != null) && (endTime != null))
            {
                if (startTime.length() < 11)
                {
                    start = Utils.convDateByYMD(startTime);
                    end = Utils.convDateByYMD(endTime);
                }
                else
                {
                    start = Utils.convDateByYMDHMS(startTime);
                    end = Utils.convDateByYMDHMS(endTime);
                }
            }
            else
            {
                Calendar calendar = Calendar.getInstance();
                end = Long.valueOf(calendar.getTimeInMillis());
                calendar.add(6, -30);
                start = Long.valueOf(calendar.getTimeInMillis());
            }
            // Same window rule; the overall totals from the service are returned unchanged.
            Map<String, Long> map = this.reportService.countWebProtectAll(lessUserId, start, end);
            return new Result(Integer.valueOf(200), "success", map);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return new Result(Integer.valueOf(400), e.getMessage(), null);
        }
    }

    @GetMapping({"/count_edr_report"})
    @ApiOperation("edr事件趋势")
    public Result countEdrReport(@ApiParam(name = "startTime", value = "开始时间") String startTime, @ApiParam(name = "endTime", value = "结束时间") String endTime)
    {
        try
        {
            String lessUserId = this.authService.getLessUser();
            // Primitive longs are used here, so a null from a date parser fails at longValue() and
            // returns 400, instead of passing a null bound to the service.
            long start = 0L;
            long end = 0L;
            if ((startTime != null) && (endTime != null)) {
                if (startTime.length() < 11) {
                    start = Utils.convDateByYMD(startTime).longValue();
                    end = Utils.convDateByYMD(endTime).longValue();
                } else {
                    start = Utils.convDateByYMDHMS(startTime).longValue();
                    end = Utils.convDateByYMDHMS(endTime).longValue();
                }
            } else {
                Calendar calendar = Calendar.getInstance();
                end = calendar.getTimeInMillis();
                calendar.add(6, -30);
                start = calendar.getTimeInMillis();
            }
            // Returns the EDR event trend map for the window as data, without further processing.
            Map<String, Long> map = this.reportService.countEdrEventTrends(lessUserId, start, end);
            return new Result(Integer.valueOf(200), "success", map);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return new Result(Integer.valueOf(400), e.getMessage(), null);
        }
    }

    @GetMapping({"/count_edr_virus_top"})
    @ApiOperation("edr病毒top10")
    public Result countEdrVirusTop(@ApiParam(name = "startTime", value = "开始时间") String startTime, @ApiParam(name = "endTime", value = "结束时间") String endTime)
    {
        try
        {
            String lessUserId = this.authService.getLessUser();
            long start = 0L;
            long end = 0L;
            if ((startTime != null) && (endTime != null)) {
                if (startTime.length() < 11) {
                    start = Utils.convDateByYMD(startTime).longValue();
                    end = Utils.convDateByYMD(endTime).longValue();
                } else {
                    start = Utils.convDateByYMDHMS(startTime).longValue();
                    end = Utils.convDateByYMDHMS(endTime).longValue();
                }
            } else {
                Calendar calendar = Calendar.getInstance();
                end = calendar.getTimeInMillis();
                calendar.add(6, -30);
                start = calendar.getTimeInMillis();
            }
            Map<String, Object> map = this.reportService.countEdrVirusTop10(lessUserId, start, end);
            
            // ipMap maps each entry key to a node id. Each id is resolved to "name-ip" and stored
            // under the same key in a LinkedHashMap, which keeps ipMap's iteration order. A node
            // that cannot be found throws, and the request returns 400.
            Map<String, Object> ipMap = (Map)map.get("ipMap");
            Map<String, Object> timesMap = (Map)map.get("timesMap");
            Map<String, Object> nameMap = new LinkedHashMap<>();
            if (ipMap != null) {
                for (Map.Entry<String, Object> entry : ipMap.entrySet())
                {
                    String nodeId = (String)ipMap.get(entry.getKey());
                    Node node = this.nodeService.findById(nodeId);
                    nameMap.put(entry.getKey(), node.getNewName()+"-"+node.getIp());
                } 
            }
            if (timesMap != null) {
                for (Map.Entry<String, Object> entry : timesMap.entrySet())
                {
                    // Each value in timesMap must be numeric text. It is parsed to a long and
                    // replaced in place with the formatted time, so the returned map carries
                    // readable times instead of numbers.
                    Long time = Long.valueOf(Long.parseLong((String)timesMap.get(entry.getKey())));
                    entry.setValue(Utils.convTimeByYMDHMS(time));
                } 
            }
            // The display names are added to the service's own map, so the caller receives ipMap,
            // timesMap and nameMap together.
            map.put("nameMap", nameMap);
            return new Result(Integer.valueOf(200), "success", map);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return new Result(Integer.valueOf(400), e.getMessage(), null);
        }
    }

    @GetMapping({"/count_edr_black_mail_asset"})
    @ApiOperation("edr勒索top10")
    public Result countEdrBlackMailAsset(@ApiParam(name = "startTime", value = "开始时间") String startTime, @ApiParam(name = "endTime", value = "结束时间") String endTime)
    {
        try
        {
            String lessUserId = this.authService.getLessUser();
            long start = 0L;
            long end = 0L;
            if ((startTime != null) && (endTime != null)) {
                if (startTime.length() < 11) {
                    start = Utils.convDateByYMD(startTime).longValue();
                    end = Utils.convDateByYMD(endTime).longValue();
                } else {
                    start = Utils.convDateByYMDHMS(startTime).longValue();
                    end = Utils.convDateByYMDHMS(endTime).longValue();
                }
            } else {
                Calendar calendar = Calendar.getInstance();
                end = calendar.getTimeInMillis();
                calendar.add(6, -30);
                start = calendar.getTimeInMillis();
            }
            Map<String, Object> map = this.reportService.countBlackMailAssetTopTen(lessUserId, start, end);
            Map<String, Object> countMap = (Map)map.get("countMap");
            Map<String, Object> nameMap = new LinkedHashMap<>();
            if (countMap != null) {
                // countMap is keyed by node id. Every id must resolve to a node, otherwise the
                // request returns 400, and nameMap gives the caller a "name-ip" label for each
                // key.
                for (Map.Entry<String, Object> entry : countMap.entrySet())
                {
                    Node node = this.nodeService.findById(entry.getKey());
                    nameMap.put(entry.getKey(), node.getNewName()+"-"+node.getIp());
                } 
            }
            map.put("nameMap", nameMap);
            return new Result(Integer.valueOf(200), "success", map);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return new Result(Integer.valueOf(400), e.getMessage(), null);
        }
    }

    @GetMapping({"count_edr_top_risk_asset"})
    @ApiOperation("edr风险终端top10")
    public Result countEdrTopRiskAsset(@ApiParam(name = "startTime", value = "开始时间") String startTime, @ApiParam(name = "endTime", value = "结束时间") String endTime)
    {
        // The less user is fetched outside the try, so a failure here propagates from the method
        // instead of returning code 400.
        String lessUserId = this.authService.getLessUser();
        try
        {
            long start = 0L;
            long end = 0L;
            if ((startTime != null) && (endTime != null)) {
                if (startTime.length() < 11) {
                    start = Utils.convDateByYMD(startTime).longValue();
                    end = Utils.convDateByYMD(endTime).longValue();
                } else {
                    start = Utils.convDateByYMDHMS(startTime).longValue();
                    end = Utils.convDateByYMDHMS(endTime).longValue();
                }
            } else {
                Calendar calendar = Calendar.getInstance();
                end = calendar.getTimeInMillis();
                calendar.add(6, -30);
                start = calendar.getTimeInMillis();
            }
            Map<String, Object> map = this.reportService.statisticEdrRiskMachineData(lessUserId, start, end);
            Map<String, Object> countMap = (Map)map.get("countMap");
            Map<String, Object> nameMap = new LinkedHashMap<>();
            if (countMap != null) {
                // countMap keys are node ids. Each one is labelled as name followed by IP, in the
                // order the service returned them.
                for (Map.Entry<String, Object> entry : countMap.entrySet()) {
                    Node node = this.nodeService.findById(entry.getKey());
                    nameMap.put(entry.getKey(), node.getNewName()+"-"+node.getIp());
                } 
            }
            map.put("nameMap", nameMap);
            return new Result(Integer.valueOf(200), "success", map);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return new Result(Integer.valueOf(400), e.getMessage(), null);
        }
    }

    @GetMapping({"count_edr_all_risk_level"})
    @ApiOperation("edr报表总体情况")
    public Result countEdrAllRiskLevel(@ApiParam(name = "startTime", value = "开始时间") String startTime, @ApiParam(name = "endTime", value = "结束时间") String endTime)
    {
        // This lookup also sits outside the try, so only the window parsing and the service call
        // below are turned into a 400 result.
        String lessUserId = this.authService.getLessUser();
        try
        {
            long start = 0L;
            long end = 0L;
            if ((startTime != null) && (endTime != null)) {
                if (startTime.length() < 11) {
                    start = Utils.convDateByYMD(startTime).longValue();
                    end = Utils.convDateByYMD(endTime).longValue();
                } else {
                    start = Utils.convDateByYMDHMS(startTime).longValue();
                    end = Utils.convDateByYMDHMS(endTime).longValue();
                }
            } else {
                Calendar calendar = Calendar.getInstance();
                end = calendar.getTimeInMillis();
                calendar.add(6, -30);
                start = calendar.getTimeInMillis();
            }
            // Returns the service's per-level risk totals for the window unchanged.
            Map<String, Long> map = this.reportService.countEdrAllRiskInfo(lessUserId, start, end);
            return new Result(Integer.valueOf(200), "success", map);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return new Result(Integer.valueOf(400), e.getMessage(), null);
        }
    }
}
