/*
 * Handles the role and menu-permission endpoints under /menu. A role is stored as one Role record
 * plus, for each imported license, a RoleLicenses record found by that license's modelId and the
 * role name; each of those ids is linked to menus through MenuRoleRef rows. Reading, deleting and
 * updating a role all first collect these per-license role ids by looping over every license, then
 * merge, remove or rewrite their menu links. Create, delete and update write an OperatingLog entry
 * on success (status 1) and on several failure paths (status 0), with the time in epoch seconds.
 * Failures come back either as a Result with code 400 or as a thrown BusinessException.
 */
package com.torletia.cloud.core.web.controller;

import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.common.common.Result;
import com.torletia.cloud.common.constant.Const;
import com.torletia.cloud.common.exception.BusinessException;
import com.torletia.cloud.common.model.entity.Licenses;
import com.torletia.cloud.common.model.entity.RoleLicenses;
import com.torletia.cloud.common.model.entity.User;
import com.torletia.cloud.core.model.vo.RoleAddVO;
import com.torletia.cloud.common.service.AuthService;
import com.torletia.cloud.common.service.LicenseCommonService;
import com.torletia.cloud.common.service.UserService;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.model.entity.MenuRoleRef;
import com.torletia.cloud.core.model.entity.OperatingLog;
import com.torletia.cloud.core.model.entity.Role;
import com.torletia.cloud.core.model.vo.MenuRoleRefVO;
import com.torletia.cloud.core.model.vo.MenuVO;
import com.torletia.cloud.core.model.vo.RoleDelVO;
import com.torletia.cloud.core.model.vo.RoleListVO;
import com.torletia.cloud.core.model.vo.RoleUpdateVO;
import com.torletia.cloud.core.service.MenuRoleRefService;
import com.torletia.cloud.core.service.MenuService;
import com.torletia.cloud.core.service.OperatingLogService;
import com.torletia.cloud.core.service.RoleService;
import com.google.common.collect.Lists;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * edr-cloud  权限模块
 *
 */
@RequestMapping("/menu")
@Api("菜单选项")
@RestController
public class MenuController {

    private static final Logger log = LoggerFactory.getLogger(MenuController.class);

    @Autowired
    private MenuService menuService;

    @Autowired
    private LicenseCommonService licenseCommonService;

    @Autowired
    private AuthService authService;

    @Autowired
    private UserService userService;

    @Autowired
    private MenuRoleRefService menuRoleRefService;

    @Autowired
    private RoleService roleService;

    /**
     * Used only by updateRole, to delete the cache key made of "roleName:" plus the role's new
     * name.
     */
    @Autowired
    private RedisTemplate redisTemplate;

    @Autowired
    private OperatingLogService operatingLogService;

    /**
     * 查询所有的菜单树
     *
     * @return
     */
    @GetMapping(value = "/getAll")
    @ApiOperation("获取菜单目录树")
    @ApiResponse(code = 200, message = "success", response = Result.class)
    public Result getMenuTree() {
        // The menu tree depends on the imported licenses, so nothing is built until at least one
        // exists.
        List<Licenses> licensesList = licenseCommonService.findAllLicenses();
        // A null or empty license list stops the request with a BusinessException rather than
        // returning an empty tree.
        if (licensesList == null || licensesList.size() == 0)
            throw new BusinessException("请先导入许可");
        // The licenses are passed on so menuService can shape the tree from them.
        List<MenuVO> list = menuService.getMenuTree(licensesList);
        return new Result(200, "success", list);
    }

    /**
     * 设置角色
     *
     * @param roleAddVO
     * @param request
     * @return
     */
    @PostMapping("/setRole")
    @ApiOperation("创建角色")
    public Result setRole(@RequestBody RoleAddVO roleAddVO, HttpServletRequest request) {
        // Accepts 1 to 30 characters, each either a Java word character (ASCII letter, digit or
        // underscore) or a CJK ideograph in U+4E00 to U+9FA5. For example, "sales_01" matches but
        // "a-b" or "a b" do not.
        String regex = "^(\\w|[\\u4e00-\\u9fa5]){1,30}$";
        // The current user is resolved from the auth service so that its username and lessUser can
        // fill the operating-log entries written below.
        String lessUser = authService.getLessUser();
        User sessionUser = userService.findByUsername(lessUser);
        String userName = sessionUser.getUsername();
        // The regex also caps the name at 30, but checking the length first gives that case its
        // own log text and reply message.
        if (roleAddVO.getName().length() > 30) {
            operatingLogService.save(new OperatingLog(UUID.randomUUID().toString(), sessionUser.getUsername(), request.getRemoteAddr(), "", "新建 " + roleAddVO.getName() + " 角色失败,角色名长度超过了30", 0, sessionUser.getLessUser(), System.currentTimeMillis() / 1000, Const.ADD_ROLE, "新增角色"));
            return new Result(400, "角色名长度最长不可超过30");
        }
        // Exact, case-sensitive comparison, so "Admin" gets past this check and is judged by the
        // regex alone.
        if ("admin".equals(roleAddVO.getName())) {
            operatingLogService.save(new OperatingLog(UUID.randomUUID().toString(), sessionUser.getUsername(), request.getRemoteAddr(), "", "新建 " + roleAddVO.getName() + " 角色失败,角色名不可为admin", 0, sessionUser.getLessUser(), System.currentTimeMillis() / 1000, Const.ADD_ROLE, "新增角色"));
            return new Result(400, "角色名称不可以为admin，请重新输入");
        }
        // Each rejected name returns a 400 Result after a status-0 log entry, rather than
        // throwing.
        if (!roleAddVO.getName().matches(regex)) {
            operatingLogService.save(new OperatingLog(UUID.randomUUID().toString(), sessionUser.getUsername(), request.getRemoteAddr(), "", "新建 " + roleAddVO.getName() + " 角色，角色名不合规", 0, sessionUser.getLessUser(), System.currentTimeMillis() / 1000, Const.ADD_ROLE, "新增角色"));
            return new Result(400, "角色名仅支持中文，大小写字母，数字和下划线");
        }
        // Both a null list and an empty list of menu ids count as no menu selected.
        if (roleAddVO.getIds() == null || roleAddVO.getIds().size() == 0) {
            operatingLogService.save(new OperatingLog(UUID.randomUUID().toString(), sessionUser.getUsername(), request.getRemoteAddr(), "", "新建 " + roleAddVO.getName() + " 角色失败,未勾选菜单", 0, sessionUser.getLessUser(), System.currentTimeMillis() / 1000, Const.ADD_ROLE, "新增角色"));
            return new Result(400, "请至少勾选一个菜单");
        }

        // The Role row is saved first. Then, for each license, setRoleLicenses receives that
        // license, the current username and the whole request so it can create the records for
        // that module.
        roleService.saveRole(roleAddVO.getName());
        List<Licenses> LicensesList = licenseCommonService.findAllLicenses();
        for (Licenses licenses : LicensesList) {
            licenseCommonService.setRoleLicenses(licenses, userName, roleAddVO);
        }
        // Only the success path reaches this point, so this log entry carries status 1.
        operatingLogService.save(new OperatingLog(UUID.randomUUID().toString(), sessionUser.getUsername(), request.getRemoteAddr(), "", "新建 " + roleAddVO.getName() + " 角色", 1, sessionUser.getLessUser(), System.currentTimeMillis() / 1000, Const.ADD_ROLE, "新增角色"));
        return new Result(200, "success");
    }

    /**
     * 分页获取角色列表
     *
     * @param key
     * @param offset
     * @param limit
     * @param order
     * @param sort
     * @return
     */
    @ApiOperation("获取所有角色")
    @GetMapping(value = "/getRoleAll")
    public Result getRoleAll(@ApiParam(name = "key", value = "搜索字段", required = false) @RequestParam(value = "key", required = false) String key,
                             @ApiParam(name = "offset", value = "起始编号", required = false) @RequestParam(value = "offset", required = false) Integer offset,
                             @ApiParam(name = "limit", value = "单页数量", required = false) @RequestParam(value = "limit", required = false) Integer limit,
                             @ApiParam(name = "order", value = "排序字段(time)", required = false) @RequestParam(value = "order", required = false) String order,
                             @ApiParam(name = "sort", value = "升降序(asc,desc)", required = false) @RequestParam(value = "sort", required = false) String sort) {

        // Each request resolves the current user before doing any work.
        String lessUser = authService.getLessUser();
        userService.findByUsername(lessUser);
        Map<String, Object> condition = new HashMap<>();

        // Sends offset, limit and the search key with an empty condition map. The same object is
        // reused below for the count query.
        PageRequest pageRequest = new PageRequest(offset, limit, null, null, condition, key);
        List<Role> roleList = roleService.findByPage(pageRequest);
        // Clearing limit and offset makes the second query return every matching role, and its
        // size becomes the total. For example, 45 matches with offset 0 and limit 10 give a
        // 10-item list and a total of 45.
        pageRequest.setLimit(null);
        pageRequest.setOffset(null);
        Integer total = roleService.findByPage(pageRequest).size();
        RoleListVO list = new RoleListVO();
        list.setList(roleList);
        list.setTotal(total);
        return new Result(200, "success", list);
    }

    /**
     * 根据ID获取对应角色信息
     *
     * @param id
     * @return
     */
    @ApiOperation("根据ID获取角色信息")
    @GetMapping(value = "/getRoleByID/{id}")
    public Result getRoleById(@ApiParam(name = "id", value = "角色的ID", required = true)
                              @PathVariable String id) {

        String lessUser = authService.getLessUser();
        userService.findByUsername(lessUser);
        // The role's name, not its id, is the key used to find its per-license records.
        Role role = roleService.findById(id);
        String name = role.getName();

        System.out.println("name:" + name);
        List<Licenses> licensesList = licenseCommonService.findAllLicenses();
        List<String> roleIds = Lists.newArrayList();
        List<String> roleIds_temp = Lists.newArrayList();
        // For each license, collects the role ids whose modelId equals that license's and whose
        // name equals this role's, and appends them. With 3 licenses that each hold one matching
        // record, roleIds ends with 3 entries.
        if (licensesList != null && licensesList.size() > 0) {
            for (Licenses licenses : licensesList) {
                // The anonymous HashMap subclass fills itself in an instance initializer, reading
                // the loop variable and name, which are effectively final.
                roleIds_temp = licenseCommonService.findRoleIdsByCondition(new HashMap<String, Object>() {{
                    put("modelId", licenses.getModelId());
                    put("name", name);
                }});
                roleIds.addAll(roleIds_temp);
            }
        }
        log.info("roleIds:" + roleIds);
        // roleIds is never null at this point, so only an empty result reaches the exception
        // branch.
        if (roleIds != null && roleIds.size() > 0) {
            // The HashSet merges menu ids shared across modules, so a menu linked under several
            // per-license ids is listed once. The list order follows HashSet iteration, not menu
            // id order.
            Set<Integer> menuIds = new HashSet<>();
            for (String roleId : roleIds) {
                List<Integer> menuList = menuRoleRefService.findMenuIdByRoleId(roleId);
                menuIds.addAll(menuList);
            }
            List<Integer> list = new ArrayList<>(menuIds);
            // The name and description come from the first per-license record only.
            RoleLicenses roleLicenses = licenseCommonService.findRoleLicensesById(roleIds.get(0));
            MenuRoleRefVO menuRoleRefVO = new MenuRoleRefVO();
            menuRoleRefVO.setName(roleLicenses.getName());
            menuRoleRefVO.setDescStr(roleLicenses.getDescStr());
            menuRoleRefVO.setList(list);
            return new Result(200, "success", menuRoleRefVO);
        } else
            throw new BusinessException("获取角色详情异常");
    }

    /**
     * 删除角色
     *
     * @param roleDelVO
     * @param request
     * @return
     */
    @ApiOperation("删除角色")
    @PostMapping(value = "/delRole")
    @Transactional(rollbackFor = Exception.class)
    public Result delRole(@ApiParam(name = "roleDelVO", value = "删除的角色对象") @RequestBody RoleDelVO roleDelVO, HttpServletRequest request) {

        // Unlike the other endpoints, this one resolves the session user through getUserName.
        String username = authService.getUserName();
        User sessionUser = userService.findByUsername(username);
        List<String> list = roleDelVO.getIds();
        // Ids are handled in the order given, and the first exception ends the loop. Under the
        // method's @Transactional(rollbackFor = Exception.class), that rollback also covers what
        // earlier ids already changed in the same request.
        for (String id : list) {
            // The role with this exact name may never be deleted.
            String roleName = roleService.findById(id).getName();
            if ("租户管理员".equals(roleName))
                throw new BusinessException("租户管理员不允许删除");

            // A role still held by any user is refused, and the message lists those usernames.
            List<String> userNames = userService.findUserNameByCondition(new HashMap<String, Object>() {{
                put("roleName", roleName);
            }});
            if (userNames != null && userNames.size() > 0)
                throw new BusinessException(roleName + " 该角色正在使用,请先删除角色下账号:" + userNames.toString());

            // The per-license ids are gathered by the same modelId-and-name lookup as in
            // getRoleById.
            List<Licenses> licensesList = licenseCommonService.findAllLicenses();
            List<String> roleIds = Lists.newArrayList();
            List<String> roleIds_temp = Lists.newArrayList();
            if (licensesList != null && licensesList.size() > 0) {
                for (Licenses licenses : licensesList) {
                    roleIds_temp = licenseCommonService.findRoleIdsByCondition(new HashMap<String, Object>() {{
                        put("modelId", licenses.getModelId());
                        put("name", roleName);
                    }});
                    roleIds.addAll(roleIds_temp);
                }
            }

            // Deletes each per-license id's menu links before its license record, and only then
            // the Role row.
            if (roleIds != null && roleIds.size() > 0) {
                for (String roleId : roleIds) {
                    menuRoleRefService.delByRoleId(roleId);
                    licenseCommonService.deleteRoleLicenses(roleId);
                }
                roleService.delete(id);
                operatingLogService.save(new OperatingLog(UUID.randomUUID().toString(), sessionUser.getUsername(), request.getRemoteAddr(), "", "删除 " + roleName + " 角色", 1, sessionUser.getLessUser(), System.currentTimeMillis() / 1000, Const.DELETE_ROLE, "删除角色"));

            } else {
                operatingLogService.save(new OperatingLog(UUID.randomUUID().toString(), sessionUser.getUsername(), request.getRemoteAddr(), "", "删除 " + roleName + " 角色", 0, sessionUser.getLessUser(), System.currentTimeMillis() / 1000, Const.DELETE_ROLE, "删除角色"));
                throw new BusinessException("删除角色异常");
            }
        }
        return new Result(200, "success");
    }

    /**
     * 更新角色
     *
     * @param roleUpdateVO
     * @return
     */
    @ApiOperation("更新角色")
    @PostMapping("updateRole")
    @Transactional(rollbackFor = Exception.class)
    public Result updateRole(@RequestBody RoleUpdateVO roleUpdateVO, HttpServletRequest request) {
        String lessUser = authService.getLessUser();
        User sessionUser = userService.findByUsername(lessUser);
        // id names the role to change and name is its requested new name; the other checks use the
        // current name held in roleName.
        String id = roleUpdateVO.getId();
        String name = roleUpdateVO.getName();
        Role role = roleService.findById(id);
        String roleName = role.getName();
        // The protected role name cannot be edited, just as it cannot be deleted.
        if ("租户管理员".equals(roleName))
            throw new BusinessException("租户管理员不允许修改");

        // Passes both the new name and this role's id. A non-empty result is treated below as the
        // name being taken.
        List<Role> roles = roleService.findNotByCondition(new HashMap<String, Object>() {{
            put("name", name);
            put("id", id);
        }});

        String regex = "^(\\w|[\\u4e00-\\u9fa5]){1,30}$";
        // The length failure throws without writing a log entry, while the regex and name-taken
        // failures log status 0 first.
        if (name.length() > 30) {
            throw new BusinessException("角色名长度最长不可超过30");
        }
        if (!name.matches(regex)) {
            operatingLogService.save(new OperatingLog(UUID.randomUUID().toString(), sessionUser.getUsername(), request.getRemoteAddr(), "", "编辑更新 " + roleName + " 角色", 0, sessionUser.getLessUser(), System.currentTimeMillis() / 1000, Const.UPDATE_ROLE, "修改角色权限"));
            throw new BusinessException("角色名仅支持中文，大小写字母，数字和下划线");
        }
        if (roles != null && roles.size() > 0) {
            operatingLogService.save(new OperatingLog(UUID.randomUUID().toString(), sessionUser.getUsername(), request.getRemoteAddr(), "", "编辑更新 " + roleName + " 角色", 0, sessionUser.getLessUser(), System.currentTimeMillis() / 1000, Const.UPDATE_ROLE, "修改角色权限"));
            throw new BusinessException("角色名已存在");
        }

        List<Licenses> licensesList = licenseCommonService.findAllLicenses();
        List<String> roleIds = Lists.newArrayList();
        List<String> rolIds_temp = Lists.newArrayList();
        if (licensesList != null && licensesList.size() > 0) {
            for (Licenses licenses : licensesList) {
                // Looks up by the old name, because the per-license records still carry it until
                // the loop below renames them.
                rolIds_temp = licenseCommonService.findRoleIdsByCondition(new HashMap<String, Object>() {{
                    put("modelId", licenses.getModelId());
                    put("name", roleName);
                }});
                roleIds.addAll(rolIds_temp);
            }
        }
        // The update runs in this order: rename the Role; move users from the first per-license
        // record's name to the new one; then for each per-license id, rename its record, drop its
        // menu links and recreate one link per requested menu id.
        if (roleIds != null && roleIds.size() > 0) {
            role.setName(name);
            roleService.update(role);

            List<Integer> list = roleUpdateVO.getIds();
            String oldName = licenseCommonService.findRoleLicensesById(roleIds.get(0)).getName();
            userService.updateRoleName(oldName, name);
            for (String roleId : roleIds) {
                licenseCommonService.updateRoleLicenses(new RoleLicenses(roleId, name));
                menuRoleRefService.delByRoleId(roleId);
                for (Integer menuId : list) {
                    // Each link gets a new GUID. For example, 2 per-license ids and 3 menu ids
                    // produce 6 MenuRoleRef rows.
                    menuRoleRefService.save(new MenuRoleRef(Utils.getGUID(), roleId, menuId));
                }
            }

            // The key is built from the new name, not from roleName.
            redisTemplate.delete("roleName:" + name);
            operatingLogService.save(new OperatingLog(UUID.randomUUID().toString(), sessionUser.getUsername(), request.getRemoteAddr(), "", "编辑更新 " + roleName + " 角色", 1, sessionUser.getLessUser(), System.currentTimeMillis() / 1000, Const.UPDATE_ROLE, "修改角色权限"));

        } else {
            // Missing per-license records mean the role cannot be updated, so a status-0 entry is
            // logged and the request fails.
            operatingLogService.save(new OperatingLog(UUID.randomUUID().toString(), sessionUser.getUsername(), request.getRemoteAddr(), "", "编辑更新 " + roleName + " 角色", 0, sessionUser.getLessUser(), System.currentTimeMillis() / 1000, Const.UPDATE_ROLE, "修改角色权限"));
            throw new BusinessException("更新角色异常");
        }
        return new Result(200, "sucess");
    }
}
