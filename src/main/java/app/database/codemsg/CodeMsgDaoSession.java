/*
 * Wraps one database connection as a greenDAO session holding the DAO for code-message rows. The
 * constructor copies the DAO config from the master's map, gives the copy its own identity scope,
 * builds the DAO on it and registers it, so the session's generic entity methods route to that
 * DAO.
 */
package app.database.codemsg;

import com.minerix.carlock.database.greenDao.db.CodeMsgBeanDao;
import com.minerix.myapplication.bean.CodeMsgBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class CodeMsgDaoSession extends AbstractDaoSession {

    public final DaoConfig codeMsgDaoConfig;

    public final CodeMsgBeanDao codeMsgBeanDao;

    public CodeMsgDaoSession(Database db, IdentityScopeType type,
                             Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions built from the
        // same master config.
        codeMsgDaoConfig = daoConfigMap.get(CodeMsgBeanDao.class).clone();
        codeMsgDaoConfig.initIdentityScope(type);

        codeMsgBeanDao = new CodeMsgBeanDao(codeMsgDaoConfig, this);

        registerDao(CodeMsgBean.class, codeMsgBeanDao);
    }

    public CodeMsgBeanDao getCodeMsgBeanDao() {
        return codeMsgBeanDao;
    }

}
