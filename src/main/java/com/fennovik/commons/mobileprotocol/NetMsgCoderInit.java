/*
 * Registers one coder object per mobile-protocol message class with the manager object that
 * NetMsgCoderMgr.getInstance() returns. Each coder is stored under the message's Class. The single
 * static method fetches the manager once and then calls putCoder repeatedly, building a new coder
 * for each call. The work is all side effects on that manager, and nothing is returned.
 * Registrations run top to bottom in one pass, and the headings inside the method only partly
 * follow the packages the classes are imported from.
 */
package com.fennovik.commons.mobileprotocol;

import com.fennovik.commons.mobileprotocol.dl.DLRZMsg;
import com.fennovik.commons.mobileprotocol.dl.DLRZMsgCoder;
import com.fennovik.commons.mobileprotocol.dl.DLRZZXTBMsg;
import com.fennovik.commons.mobileprotocol.dl.DLRZZXTBMsgCoder;
import com.fennovik.commons.mobileprotocol.dl.DLSFRZMsg;
import com.fennovik.commons.mobileprotocol.dl.DLSFRZMsgCoder;
import com.fennovik.commons.mobileprotocol.dl.DLSMSZCMsg;
import com.fennovik.commons.mobileprotocol.dl.DLSMSZCMsgCoder;
import com.fennovik.commons.mobileprotocol.dl.DLZCMsg;
import com.fennovik.commons.mobileprotocol.dl.DLZCMsgCoder;
import com.fennovik.commons.mobileprotocol.dl.DLZCUserCheckMsg;
import com.fennovik.commons.mobileprotocol.dl.DLZCUserCheckMsgCoder;
import com.fennovik.commons.mobileprotocol.hq.HQBKMsg;
import com.fennovik.commons.mobileprotocol.hq.HQBKMsgCoder;
import com.fennovik.commons.mobileprotocol.hq.HQDATAMsg;
import com.fennovik.commons.mobileprotocol.hq.HQDATAMsgCoder;
import com.fennovik.commons.mobileprotocol.hq.HQDZMsg;
import com.fennovik.commons.mobileprotocol.hq.HQDZMsgCoder;
import com.fennovik.commons.mobileprotocol.hq.HQFBMsg;
import com.fennovik.commons.mobileprotocol.hq.HQFBMsgCoder;
import com.fennovik.commons.mobileprotocol.hq.HQFJBMsg;
import com.fennovik.commons.mobileprotocol.hq.HQFJBMsgCoder;
import com.fennovik.commons.mobileprotocol.hq.HQFSMsg;
import com.fennovik.commons.mobileprotocol.hq.HQFSMsgCoder;
import com.fennovik.commons.mobileprotocol.hq.HQFSZHMsg;
import com.fennovik.commons.mobileprotocol.hq.HQFSZHMsgCoder;
import com.fennovik.commons.mobileprotocol.hq.HQKXMsg;
import com.fennovik.commons.mobileprotocol.hq.HQKXMsgCoder;
import com.fennovik.commons.mobileprotocol.hq.HQKXZHMsg;
import com.fennovik.commons.mobileprotocol.hq.HQKXZHMsgCoder;
import com.fennovik.commons.mobileprotocol.hq.HQLINKMsg;
import com.fennovik.commons.mobileprotocol.hq.HQLINKMsgCoder;
import com.fennovik.commons.mobileprotocol.hq.HQNewCodeListMsg;
import com.fennovik.commons.mobileprotocol.hq.HQNewCodeListMsgCoder;
import com.fennovik.commons.mobileprotocol.hq.HQPXMsg;
import com.fennovik.commons.mobileprotocol.hq.HQPXMsgCoder;
import com.fennovik.commons.mobileprotocol.hq.HQPYMsg;
import com.fennovik.commons.mobileprotocol.hq.HQPYMsgCoder;
import com.fennovik.commons.mobileprotocol.hq.HQQHFBMsg;
import com.fennovik.commons.mobileprotocol.hq.HQQHFBMsgCoder;
import com.fennovik.commons.mobileprotocol.hq.HQQHFSZHMsg;
import com.fennovik.commons.mobileprotocol.hq.HQQHFSZHMsgCoder;
import com.fennovik.commons.mobileprotocol.hq.HQQHKXZHMsg;
import com.fennovik.commons.mobileprotocol.hq.HQQHKXZHMsgCoder;
import com.fennovik.commons.mobileprotocol.hq.HQQHPXMsg;
import com.fennovik.commons.mobileprotocol.hq.HQQHPXMsgCoder;
import com.fennovik.commons.mobileprotocol.hq.HQZHPMMsg;
import com.fennovik.commons.mobileprotocol.hq.HQZHPMMsgCoder;
import com.fennovik.commons.mobileprotocol.hq.HQZXMsg;
import com.fennovik.commons.mobileprotocol.hq.HQZXMsgCoder;
import com.fennovik.commons.mobileprotocol.iact.IACTAgentDataMsg;
import com.fennovik.commons.mobileprotocol.iact.IACTAgentDataMsgCoder;
import com.fennovik.commons.mobileprotocol.iact.IACTLoginMsg;
import com.fennovik.commons.mobileprotocol.iact.IACTLoginMsgCoder;
import com.fennovik.commons.mobileprotocol.iact.IACTLoginOutMsg;
import com.fennovik.commons.mobileprotocol.iact.IACTLoginOutMsgCoder;
import com.fennovik.commons.mobileprotocol.iact.IACTSendMsg;
import com.fennovik.commons.mobileprotocol.iact.IACTSendMsgCoder;
import com.fennovik.commons.mobileprotocol.iact.IACTShortcutDataMsg;
import com.fennovik.commons.mobileprotocol.iact.IACTShortcutDataMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJCJCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJCJCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJCXYWMsg;
import com.fennovik.commons.mobileprotocol.jj.JJCXYWMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJDQLCCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJDQLCCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJDSCDMsg;
import com.fennovik.commons.mobileprotocol.jj.JJDSCDMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJDSCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJDSCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJDSXDMsg;
import com.fennovik.commons.mobileprotocol.jj.JJDSXDMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJDTCDMsg;
import com.fennovik.commons.mobileprotocol.jj.JJDTCDMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJDTCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJDTCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJDTXDMsg;
import com.fennovik.commons.mobileprotocol.jj.JJDTXDMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJETFCDMsg;
import com.fennovik.commons.mobileprotocol.jj.JJETFCDMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJETFCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJETFCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJETFSQMsg;
import com.fennovik.commons.mobileprotocol.jj.JJETFSQMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJFECXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJFECXMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJFHSZMsg;
import com.fennovik.commons.mobileprotocol.jj.JJFHSZMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJFXCPSTCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJFXCPSTCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJFXCPSTJMsg;
import com.fennovik.commons.mobileprotocol.jj.JJFXCPSTJMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJFXCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJFXCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJGSXXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJGSXXMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJHQCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJHQCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJJYZHCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJJYZHCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJKHZLCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJKHZLCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJLOFYWMsg;
import com.fennovik.commons.mobileprotocol.jj.JJLOFYWMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJLSCJCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJLSCJCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJLSWTCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJLSWTCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJMMXXCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJMMXXCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJSGYWMsg;
import com.fennovik.commons.mobileprotocol.jj.JJSGYWMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJSHYWMsg;
import com.fennovik.commons.mobileprotocol.jj.JJSHYWMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJUPDATERISKLEVELMsg;
import com.fennovik.commons.mobileprotocol.jj.JJUPDATERISKLEVELMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJWTCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJWTCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJXJBQYHTNRMsg;
import com.fennovik.commons.mobileprotocol.jj.JJXJBQYHTNRMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJXJBXYQSCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJXJBXYQSCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJXJBXYQYQKCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJXJBXYQYQKCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJXJLCPCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJXJLCPCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJXJLCPPZXXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJXJLCPPZXXMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJXJLCPSQMsg;
import com.fennovik.commons.mobileprotocol.jj.JJXJLCPSQMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJXYCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJXYCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJXYWHMsg;
import com.fennovik.commons.mobileprotocol.jj.JJXYWHMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJYDGHHYCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJYDGHHYCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJYDGHPZXXCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJYDGHPZXXCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJYQSYCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJYQSYCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJYYQKCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJYYQKCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJYYQKSZMsg;
import com.fennovik.commons.mobileprotocol.jj.JJYYQKSZMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJZHKHMsg;
import com.fennovik.commons.mobileprotocol.jj.JJZHKHMsgCoder;
import com.fennovik.commons.mobileprotocol.jj.JJZHYWMsg;
import com.fennovik.commons.mobileprotocol.jj.JJZHYWMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.DXCPCJCXMsg;
import com.fennovik.commons.mobileprotocol.jy.DXCPCJCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.DXCPCXMsg;
import com.fennovik.commons.mobileprotocol.jy.DXCPCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.DXCPFenECXMsg;
import com.fennovik.commons.mobileprotocol.jy.DXCPFenECXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.DXCPWTCXMsg;
import com.fennovik.commons.mobileprotocol.jy.DXCPWTCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.HQDXKLMsg;
import com.fennovik.commons.mobileprotocol.jy.HQDXKLMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYBDZQCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYBDZQCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYBJHGDYZYWCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYBJHGDYZYWCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYBJHGXXCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYBJHGXXCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYBJHGZZMsg;
import com.fennovik.commons.mobileprotocol.jy.JYBJHGZZMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYBJZRYXDCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYBJZRYXDCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYBZQHZCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYBZQHZCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYCCCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYCCCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYCXYHYEMsg;
import com.fennovik.commons.mobileprotocol.jy.JYCXYHYEMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYDBPZQCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYDBPZQCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYDRCJCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYDRCJCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYDRWTCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYDRWTCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYDZHYHCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYDZHYHCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYDZHZJCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYDZHZJCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYDZHZJDBLSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYDZHZJDBLSCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYGFCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYGFCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYGHRQXFMsg;
import com.fennovik.commons.mobileprotocol.jy.JYGHRQXFMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYHYCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYHYCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYJYMMMsg;
import com.fennovik.commons.mobileprotocol.jy.JYJYMMMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYKHJYMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKHJYMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYKMGSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKMGSCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYKMMGSMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKMMGSMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYKTPYACXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKTPYACXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYKZRDBPCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKZRDBPCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYLSCJCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYLSCJCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYLSWTCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYLSWTCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYNBZZMsg;
import com.fennovik.commons.mobileprotocol.jy.JYNBZZMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYRQZHCTCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYRQZHCTCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYSJKMGSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYSJKMGSCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYSJWTQRMsg;
import com.fennovik.commons.mobileprotocol.jy.JYSJWTQRMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYTPJGCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYTPJGCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYTPJGTJMsg;
import com.fennovik.commons.mobileprotocol.jy.JYTPJGTJMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYTPXDMsg;
import com.fennovik.commons.mobileprotocol.jy.JYTPXDMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYWDQBJHGCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWDQBJHGCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYWDQHGCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWDQHGCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYWTCDNEWMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWTCDNEWMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYWTLXCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWTLXCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYWTQRMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWTQRMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYXGPHCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYXGPHCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYXYLBCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYXYLBCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYXYQYQKCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYXYQYQKCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYYJHJMsg;
import com.fennovik.commons.mobileprotocol.jy.JYYJHJMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYYZZJHBMsg;
import com.fennovik.commons.mobileprotocol.jy.JYYZZJHBMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYYZZZCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYYZZZCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYYZZZLSMXCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYYZZZLSMXCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYYZZZYHCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYYZZZYHCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYZCFZCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYZCFZCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYZDYHYSXCHMsg;
import com.fennovik.commons.mobileprotocol.jy.JYZDYHYSXCHMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYZDYHYSXSZMsg;
import com.fennovik.commons.mobileprotocol.jy.JYZDYHYSXSZMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYZJCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYZJCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYZJHKMsg;
import com.fennovik.commons.mobileprotocol.jy.JYZJHKMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYZJLSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYZJLSCXMsgCoder;
import com.fennovik.commons.mobileprotocol.jy.JYZJTZJZZMsg;
import com.fennovik.commons.mobileprotocol.jy.JYZJTZJZZMsgCoder;
import com.fennovik.commons.mobileprotocol.ping.PingSiteTestSpeedMsg;
import com.fennovik.commons.mobileprotocol.ping.PingSiteTestSpeedMsgCoder;
import com.fennovik.commons.mobileprotocol.xt.XTDLMMMsg;
import com.fennovik.commons.mobileprotocol.xt.XTDLMMMsgCoder;
import com.fennovik.commons.mobileprotocol.xt.XTGetImeiInfoMsg;
import com.fennovik.commons.mobileprotocol.xt.XTGetImeiInfoMsgCoder;
import com.fennovik.commons.mobileprotocol.xt.XTNewBBCXMsg;
import com.fennovik.commons.mobileprotocol.xt.XTNewBBCXMsgCoder;
import com.fennovik.commons.mobileprotocol.xt.XTQSLBMsg;
import com.fennovik.commons.mobileprotocol.xt.XTQSLBMsgCoder;
import com.fennovik.commons.mobileprotocol.xt.YJCXMsg;
import com.fennovik.commons.mobileprotocol.xt.YJCXMsgCoder;
import com.fennovik.commons.mobileprotocol.xt.YJDZCXMsg;
import com.fennovik.commons.mobileprotocol.xt.YJDZCXMsgCoder;
import com.fennovik.commons.mobileprotocol.xt.YJDZMsg;
import com.fennovik.commons.mobileprotocol.xt.YJDZMsgCoder;
import com.fennovik.commons.mobileprotocol.xx.XXDILEIDetailMsg;
import com.fennovik.commons.mobileprotocol.xx.XXDILEIDetailMsgCoder;
import com.fennovik.commons.mobileprotocol.xx.XXDILEIMsg;
import com.fennovik.commons.mobileprotocol.xx.XXDILEIMsgCoder;
import com.fennovik.commons.mobileprotocol.xx.XXHQCD2Msg;
import com.fennovik.commons.mobileprotocol.xx.XXHQCD2MsgCoder;
import com.fennovik.commons.mobileprotocol.xx.XXHQLBMsg;
import com.fennovik.commons.mobileprotocol.xx.XXHQLBMsgCoder;
import com.fennovik.commons.mobileprotocol.xx.XXHQWBMsg;
import com.fennovik.commons.mobileprotocol.xx.XXHQWBMsgCoder;
import com.fennovik.commons.mobileprotocol.xx.XXHQXXMsg;
import com.fennovik.commons.mobileprotocol.xx.XXHQXXMsgCoder;
import com.fennovik.commons.mobileprotocol.xx.XXPMDMsg;
import com.fennovik.commons.mobileprotocol.xx.XXPMDMsgCoder;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJDRWTCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJDRWTCXMsgCoder;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJHYTYZQMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJHYTYZQMsgCoder;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJLSWTCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJLSWTCXMsgCoder;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJLSYLJHYCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJLSYLJHYCXMsgCoder;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJQXFLCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJQXFLCXMsgCoder;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJWLJHYCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJWLJHYCXMsgCoder;
import com.fennovik.commons.mobileprotocol.zrt.ZRTHYCHMXCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTHYCHMXCXMsgCoder;
import com.fennovik.commons.mobileprotocol.zrt.ZRTJRDRWTCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTJRDRWTCXMsgCoder;
import com.fennovik.commons.mobileprotocol.zrt.ZRTYDJRHYCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTYDJRHYCXMsgCoder;
import com.fennovik.commons.mobileprotocol.zrt.ZRTZYTCCCCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTZYTCCCCXMsgCoder;
import com.fennovik.commons.mobileprotocol.zrt.ZRTZYTCZJCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTZYTCZJCXMsgCoder;
import com.fennovik.commons.netformwork.NetMsgCoderMgr;

/**
 * Declares no fields and is never instantiated here; it only carries the static init() method. All
 * the state it sets up lives in the NetMsgCoderMgr object it writes to.
 */
public class NetMsgCoderInit {
	/**
	 * Fills the manager one message class at a time, in the order written. Each putCoder call
	 * passes a message Class as the key and a newly constructed coder as the value. Calling init()
	 * a second time builds a fresh set of coder objects and passes them to putCoder again, and
	 * what becomes of the earlier ones is up to NetMsgCoderMgr. Nothing here catches exceptions,
	 * so if any coder constructor or putCoder throws, the method ends there and every registration
	 * below that point is skipped.
	 */
	public static void init() {
		// Fetches the manager reference once and reuses it for every call below, so all
		// registrations go into the one object getInstance() returned at this moment.
		NetMsgCoderMgr netMsgCoderMgr = NetMsgCoderMgr.getInstance();
		
		// 登录注册
		netMsgCoderMgr.putCoder(DLRZMsg.class, new DLRZMsgCoder());
		// Every class under this login/registration heading comes from the dl package. Two further
		// dl classes, DLSMSZCMsg and DLSFRZMsg, are registered much further down, outside this
		// group.
		netMsgCoderMgr.putCoder(DLRZZXTBMsg.class, new DLRZZXTBMsgCoder());
		// Each line pairs a message class with the coder whose name is the message name followed
		// by Coder. Keep that one-to-one pairing when adding a line, because the Class passed
		// first is the key the coder is stored under.
		netMsgCoderMgr.putCoder(DLZCMsg.class, new DLZCMsgCoder());
		// DLZCUserCheckMsg and DLZCMsg are separate classes, each registered with its own coder
		// instance.
		netMsgCoderMgr.putCoder(DLZCUserCheckMsg.class, new DLZCUserCheckMsgCoder());
		
		// 行情
		netMsgCoderMgr.putCoder(HQBKMsg.class, new HQBKMsgCoder());
		// Every class from here through HQQHKXZHMsg is imported from the hq package. HQDXKLMsg,
		// near the end of the method, carries the same prefix but is imported from jy instead.
		netMsgCoderMgr.putCoder(HQNewCodeListMsg.class, new HQNewCodeListMsgCoder());
		// Order inside a group is not alphabetical. No class in this method is registered twice,
		// so reordering these lines only changes which of them would be skipped if an earlier line
		// threw.
		netMsgCoderMgr.putCoder(HQDATAMsg.class, new HQDATAMsgCoder());
		netMsgCoderMgr.putCoder(HQDZMsg.class, new HQDZMsgCoder());
		netMsgCoderMgr.putCoder(HQFBMsg.class, new HQFBMsgCoder());
		netMsgCoderMgr.putCoder(HQFJBMsg.class, new HQFJBMsgCoder());
		// HQFSMsg, HQFSZHMsg and HQQHFSZHMsg are three different classes with three coders.
		// Changing one of those coders does not touch the others.
		netMsgCoderMgr.putCoder(HQFSMsg.class, new HQFSMsgCoder());
		netMsgCoderMgr.putCoder(HQKXMsg.class, new HQKXMsgCoder());
		netMsgCoderMgr.putCoder(HQLINKMsg.class, new HQLINKMsgCoder());
		netMsgCoderMgr.putCoder(HQPXMsg.class, new HQPXMsgCoder());
		netMsgCoderMgr.putCoder(HQPYMsg.class, new HQPYMsgCoder());
		netMsgCoderMgr.putCoder(HQZHPMMsg.class, new HQZHPMMsgCoder());
		netMsgCoderMgr.putCoder(HQZXMsg.class, new HQZXMsgCoder());
		// HQKXZHMsg sits apart from HQKXMsg, and HQQHKXZHMsg from both; each is its own key with
		// its own coder.
		netMsgCoderMgr.putCoder(HQKXZHMsg.class, new HQKXZHMsgCoder());
		netMsgCoderMgr.putCoder(HQFSZHMsg.class, new HQFSZHMsgCoder());
		// Each HQQH entry echoes an earlier HQ name (HQPX, HQFB, HQFSZH, HQKXZH), but each is a
		// distinct class registered as a distinct key.
		netMsgCoderMgr.putCoder(HQQHPXMsg.class, new HQQHPXMsgCoder());
		netMsgCoderMgr.putCoder(HQQHFBMsg.class, new HQQHFBMsgCoder());
		netMsgCoderMgr.putCoder(HQQHFSZHMsg.class, new HQQHFSZHMsgCoder());
		netMsgCoderMgr.putCoder(HQQHKXZHMsg.class, new HQQHKXZHMsgCoder());
		
		// 交易
		netMsgCoderMgr.putCoder(JYKHJYMsg.class, new JYKHJYMsgCoder());
		// All classes under this trading heading come from the jy package. More jy classes are
		// registered without a heading after the IACT group.
		netMsgCoderMgr.putCoder(JYCCCXMsg.class, new JYCCCXMsgCoder());
		netMsgCoderMgr.putCoder(JYGFCXMsg.class, new JYGFCXMsgCoder());
		netMsgCoderMgr.putCoder(JYZJCXMsg.class, new JYZJCXMsgCoder());
		netMsgCoderMgr.putCoder(JYDRWTCXMsg.class, new JYDRWTCXMsgCoder());
		netMsgCoderMgr.putCoder(JYWTQRMsg.class, new JYWTQRMsgCoder());
		netMsgCoderMgr.putCoder(JYDRCJCXMsg.class, new JYDRCJCXMsgCoder());
		// JYLSCJCXMsg and JYLSWTCXMsg have jj-package namesakes, JJLSCJCXMsg and JJLSWTCXMsg,
		// under the fund heading. The JY and JJ versions are separate classes with separate
		// registrations, and both sets stay registered.
		netMsgCoderMgr.putCoder(JYLSCJCXMsg.class, new JYLSCJCXMsgCoder());
		netMsgCoderMgr.putCoder(JYLSWTCXMsg.class, new JYLSWTCXMsgCoder());
		// JYKMGSCXMsg here, JYSJKMGSCXMsg a little further on and JYKMMGSMsg near the end are
		// three separate keys. Their names differ by only a letter or two, so check the import
		// line when editing any of them.
		netMsgCoderMgr.putCoder(JYKMGSCXMsg.class, new JYKMGSCXMsgCoder());
		netMsgCoderMgr.putCoder(JYZJLSCXMsg.class, new JYZJLSCXMsgCoder());
		netMsgCoderMgr.putCoder(JYXGPHCXMsg.class, new JYXGPHCXMsgCoder());
		netMsgCoderMgr.putCoder(JYJYMMMsg.class, new JYJYMMMsgCoder());
		netMsgCoderMgr.putCoder(JYYZZZYHCXMsg.class, new JYYZZZYHCXMsgCoder());
		// JYYZZJHBMsg is registered between JYYZZZYHCXMsg and JYYZZZCXMsg. Note the single Z in
		// its name, which sets it apart from the three JYYZZZ classes around it.
		netMsgCoderMgr.putCoder(JYYZZJHBMsg.class, new JYYZZJHBMsgCoder());
		netMsgCoderMgr.putCoder(JYYZZZCXMsg.class, new JYYZZZCXMsgCoder());
		netMsgCoderMgr.putCoder(JYYZZZLSMXCXMsg.class, new JYYZZZLSMXCXMsgCoder());
		netMsgCoderMgr.putCoder(JYCXYHYEMsg.class, new JYCXYHYEMsgCoder());
		netMsgCoderMgr.putCoder(JYWTCDNEWMsg.class, new JYWTCDNEWMsgCoder());
		netMsgCoderMgr.putCoder(JYSJWTQRMsg.class, new JYSJWTQRMsgCoder());
		netMsgCoderMgr.putCoder(JYSJKMGSCXMsg.class, new JYSJKMGSCXMsgCoder());
		netMsgCoderMgr.putCoder(JYWTLXCXMsg.class, new JYWTLXCXMsgCoder());
		netMsgCoderMgr.putCoder(JYNBZZMsg.class, new JYNBZZMsgCoder());
		netMsgCoderMgr.putCoder(JYZJHKMsg.class, new JYZJHKMsgCoder());
		netMsgCoderMgr.putCoder(JYGHRQXFMsg.class, new JYGHRQXFMsgCoder());
		netMsgCoderMgr.putCoder(JYDBPZQCXMsg.class, new JYDBPZQCXMsgCoder());
		netMsgCoderMgr.putCoder(JYBDZQCXMsg.class, new JYBDZQCXMsgCoder());
		netMsgCoderMgr.putCoder(JYRQZHCTCXMsg.class, new JYRQZHCTCXMsgCoder());
		netMsgCoderMgr.putCoder(JYHYCXMsg.class, new JYHYCXMsgCoder());
		netMsgCoderMgr.putCoder(JYZCFZCXMsg.class, new JYZCFZCXMsgCoder());
		// JYTPXDMsg, JYTPJGCXMsg and JYTPJGTJMsg form a run of three JYTP entries, each its own
		// key with its own coder.
		netMsgCoderMgr.putCoder(JYTPXDMsg.class, new JYTPXDMsgCoder());
		netMsgCoderMgr.putCoder(JYTPJGCXMsg.class, new JYTPJGCXMsgCoder());
		netMsgCoderMgr.putCoder(JYTPJGTJMsg.class, new JYTPJGTJMsgCoder());
		netMsgCoderMgr.putCoder(JYKTPYACXMsg.class, new JYKTPYACXMsgCoder());
		netMsgCoderMgr.putCoder(JYKZRDBPCXMsg.class, new JYKZRDBPCXMsgCoder());
		netMsgCoderMgr.putCoder(JYDZHZJCXMsg.class, new JYDZHZJCXMsgCoder());
		netMsgCoderMgr.putCoder(JYYJHJMsg.class, new JYYJHJMsgCoder());
		netMsgCoderMgr.putCoder(JYZJTZJZZMsg.class, new JYZJTZJZZMsgCoder());
		// JYDZHZJCXMsg, JYDZHZJDBLSCXMsg and, further down, JYDZHYHCXMsg share a prefix but are
		// three separate keys. The last of them sits on its own after the unheaded block.
		netMsgCoderMgr.putCoder(JYDZHZJDBLSCXMsg.class, new JYDZHZJDBLSCXMsgCoder());
		netMsgCoderMgr.putCoder(JYBZQHZCXMsg.class, new JYBZQHZCXMsgCoder());
		// Last entry under the trading heading. JYWDQBJHGCXMsg, registered much later, is a
		// different class despite the near-identical name.
		netMsgCoderMgr.putCoder(JYWDQHGCXMsg.class, new JYWDQHGCXMsgCoder());

		// 信息
		netMsgCoderMgr.putCoder(XXHQLBMsg.class, new XXHQLBMsgCoder());
		// All six classes under this information heading come from the xx package. XXPMDMsg, also
		// from xx, is registered on its own after the IACT group.
		netMsgCoderMgr.putCoder(XXHQWBMsg.class, new XXHQWBMsgCoder());
		netMsgCoderMgr.putCoder(XXHQCD2Msg.class, new XXHQCD2MsgCoder());
		netMsgCoderMgr.putCoder(XXHQXXMsg.class, new XXHQXXMsgCoder());
		netMsgCoderMgr.putCoder(XXDILEIMsg.class, new XXDILEIMsgCoder());
		// XXDILEIMsg and XXDILEIDetailMsg are two classes with two coders; registering one does
		// not cover the other.
		netMsgCoderMgr.putCoder(XXDILEIDetailMsg.class, new XXDILEIDetailMsgCoder());

		// 系统
		netMsgCoderMgr.putCoder(XTQSLBMsg.class, new XTQSLBMsgCoder());
		// These four system entries come from the xt package, as do the three YJ classes
		// registered under the research heading below.
		netMsgCoderMgr.putCoder(XTDLMMMsg.class, new XTDLMMMsgCoder());
		netMsgCoderMgr.putCoder(XTNewBBCXMsg.class, new XTNewBBCXMsgCoder());
		// Last entry under the system heading. The xt-package YJ classes follow after the fund and
		// other groups.
		netMsgCoderMgr.putCoder(XTGetImeiInfoMsg.class, new XTGetImeiInfoMsgCoder());

		// 基金
		netMsgCoderMgr.putCoder(JJCJCXMsg.class, new JJCJCXMsgCoder());
		// Every class under this fund heading comes from the jj package. jj registrations continue
		// in the unheaded block further down, ending at JJDQLCCXMsg.
		netMsgCoderMgr.putCoder(JJCXYWMsg.class, new JJCXYWMsgCoder());
		netMsgCoderMgr.putCoder(JJFECXMsg.class, new JJFECXMsgCoder());
		netMsgCoderMgr.putCoder(JJFHSZMsg.class, new JJFHSZMsgCoder());
		netMsgCoderMgr.putCoder(JJFXCPSTCXMsg.class, new JJFXCPSTCXMsgCoder());
		netMsgCoderMgr.putCoder(JJFXCPSTJMsg.class, new JJFXCPSTJMsgCoder());
		netMsgCoderMgr.putCoder(JJFXCXMsg.class, new JJFXCXMsgCoder());
		netMsgCoderMgr.putCoder(JJGSXXMsg.class, new JJGSXXMsgCoder());
		netMsgCoderMgr.putCoder(JJHQCXMsg.class, new JJHQCXMsgCoder());
		netMsgCoderMgr.putCoder(JJJYZHCXMsg.class, new JJJYZHCXMsgCoder());
		netMsgCoderMgr.putCoder(JJKHZLCXMsg.class, new JJKHZLCXMsgCoder());
		netMsgCoderMgr.putCoder(JJLSCJCXMsg.class, new JJLSCJCXMsgCoder());
		netMsgCoderMgr.putCoder(JJLSWTCXMsg.class, new JJLSWTCXMsgCoder());
		netMsgCoderMgr.putCoder(JJMMXXCXMsg.class, new JJMMXXCXMsgCoder());
		netMsgCoderMgr.putCoder(JJSGYWMsg.class, new JJSGYWMsgCoder());
		netMsgCoderMgr.putCoder(JJSHYWMsg.class, new JJSHYWMsgCoder());
		// JJUPDATERISKLEVELMsg keeps its all-capitals spelling in both the message and coder
		// names. The key is the Class object itself, so the spelling only has to match its import.
		netMsgCoderMgr.putCoder(JJUPDATERISKLEVELMsg.class, new JJUPDATERISKLEVELMsgCoder());
		netMsgCoderMgr.putCoder(JJWTCXMsg.class, new JJWTCXMsgCoder());
		netMsgCoderMgr.putCoder(JJXYCXMsg.class, new JJXYCXMsgCoder());
		netMsgCoderMgr.putCoder(JJXYWHMsg.class, new JJXYWHMsgCoder());
		netMsgCoderMgr.putCoder(JJZHKHMsg.class, new JJZHKHMsgCoder());
		// The fund heading ends here. Two blank lines then separate it from the lone ping-package
		// entry under the other heading.
		netMsgCoderMgr.putCoder(JJZHYWMsg.class, new JJZHYWMsgCoder());


		// 其他
		netMsgCoderMgr.putCoder(PingSiteTestSpeedMsg.class, new PingSiteTestSpeedMsgCoder());

		// 研究
		netMsgCoderMgr.putCoder(YJCXMsg.class, new YJCXMsgCoder());
		// YJCXMsg, YJDZCXMsg and YJDZMsg are imported from the xt package even though they have
		// their own research heading, so their sources live in xt.
		netMsgCoderMgr.putCoder(YJDZCXMsg.class, new YJDZCXMsgCoder());
		// YJDZMsg and YJDZCXMsg are separate keys; the one ending in CX is registered first.
		netMsgCoderMgr.putCoder(YJDZMsg.class, new YJDZMsgCoder());

		// IACT
		netMsgCoderMgr.putCoder(IACTLoginMsg.class, new IACTLoginMsgCoder());
		// The five classes under the IACT heading all come from the iact package, with no other
		// package mixed in.
		netMsgCoderMgr.putCoder(IACTLoginOutMsg.class, new IACTLoginOutMsgCoder());
		netMsgCoderMgr.putCoder(IACTSendMsg.class, new IACTSendMsgCoder());
		netMsgCoderMgr.putCoder(IACTAgentDataMsg.class, new IACTAgentDataMsgCoder());
		// Last entry that has a heading above it. IACTShortcutDataMsg and IACTAgentDataMsg both
		// carry Data in their names but are separate registrations.
		netMsgCoderMgr.putCoder(IACTShortcutDataMsg.class, new IACTShortcutDataMsgCoder());
		
		// From here to the end of the method there are no headings, and the entries mix packages:
		// this line uses xx and the next uses dl. Use the class name and its import, not the
		// nearest heading, to tell which package an entry belongs to.
		netMsgCoderMgr.putCoder(XXPMDMsg.class, new XXPMDMsgCoder());
		// DLSMSZCMsg belongs with the dl classes by package but is registered here. Moving it into
		// that group would change only the order of the calls, since no class in this method is
		// registered twice.
		netMsgCoderMgr.putCoder(DLSMSZCMsg.class, new DLSMSZCMsgCoder());
		
		// An unheaded run begins with this jy class. It continues with jj classes through
		// JJXJBXYQSCXMsg and ends with four jy classes whose names contain BJHG.
		netMsgCoderMgr.putCoder(JYBJZRYXDCXMsg.class, new JYBJZRYXDCXMsgCoder());
		// The JJDS trio and the JJDT trio below share the suffixes CD, CX and XD but are six
		// separate classes, each with its own coder. The two trios list those suffixes in
		// different orders: CD, CX, XD here, and XD, CD, CX below.
		netMsgCoderMgr.putCoder(JJDSCDMsg.class, new JJDSCDMsgCoder());
		netMsgCoderMgr.putCoder(JJDSCXMsg.class, new JJDSCXMsgCoder());
		netMsgCoderMgr.putCoder(JJDSXDMsg.class, new JJDSXDMsgCoder());
		netMsgCoderMgr.putCoder(JJDTXDMsg.class, new JJDTXDMsgCoder());
		netMsgCoderMgr.putCoder(JJDTCDMsg.class, new JJDTCDMsgCoder());
		netMsgCoderMgr.putCoder(JJDTCXMsg.class, new JJDTCXMsgCoder());
		// The three JJXJLCP entries and, after the JJYY pair, the three JJXJB entries are separate
		// registrations. JJXJBXYQYQKCXMsg is not the same class as JYXYQYQKCXMsg, a jy class
		// registered later.
		netMsgCoderMgr.putCoder(JJXJLCPPZXXMsg.class, new JJXJLCPPZXXMsgCoder());
		netMsgCoderMgr.putCoder(JJXJLCPCXMsg.class, new JJXJLCPCXMsgCoder());
		netMsgCoderMgr.putCoder(JJXJLCPSQMsg.class, new JJXJLCPSQMsgCoder());
		netMsgCoderMgr.putCoder(JJYYQKCXMsg.class, new JJYYQKCXMsgCoder());
		netMsgCoderMgr.putCoder(JJYYQKSZMsg.class, new JJYYQKSZMsgCoder());
		netMsgCoderMgr.putCoder(JJYQSYCXMsg.class, new JJYQSYCXMsgCoder());
		netMsgCoderMgr.putCoder(JJXJBXYQYQKCXMsg.class, new JJXJBXYQYQKCXMsgCoder());
		netMsgCoderMgr.putCoder(JJXJBQYHTNRMsg.class, new JJXJBQYHTNRMsgCoder());
		netMsgCoderMgr.putCoder(JJXJBXYQSCXMsg.class, new JJXJBXYQSCXMsgCoder());
		// The four jy classes from here to JYWDQBJHGCXMsg continue the jy registrations outside
		// the trading heading.
		netMsgCoderMgr.putCoder(JYBJHGDYZYWCXMsg.class, new JYBJHGDYZYWCXMsgCoder());
		netMsgCoderMgr.putCoder(JYBJHGXXCXMsg.class, new JYBJHGXXCXMsgCoder());
		netMsgCoderMgr.putCoder(JYBJHGZZMsg.class, new JYBJHGZZMsgCoder());
		netMsgCoderMgr.putCoder(JYWDQBJHGCXMsg.class, new JYWDQBJHGCXMsgCoder());
		
		// Registered on its own between blank lines. JYDZHYHCXMsg is a different class from
		// JYDZHZJCXMsg and JYDZHZJDBLSCXMsg in the trading group.
		netMsgCoderMgr.putCoder(JYDZHYHCXMsg.class, new JYDZHYHCXMsgCoder());
		
		// Another unheaded run starts here and lasts to the end. It mixes jy, jj, dl and zrt
		// classes and closes with an HQ-prefixed jy class and four DX jy classes.
		netMsgCoderMgr.putCoder(JYKMMGSMsg.class, new JYKMMGSMsgCoder());
		// The JJETF trio (SQ, CX, CD) and JJLOFYWMsg are jj classes, each registered with a coder
		// of the matching name.
		netMsgCoderMgr.putCoder(JJETFSQMsg.class, new JJETFSQMsgCoder());
		netMsgCoderMgr.putCoder(JJETFCXMsg.class, new JJETFCXMsgCoder());
		netMsgCoderMgr.putCoder(JJETFCDMsg.class, new JJETFCDMsgCoder());
		netMsgCoderMgr.putCoder(JJLOFYWMsg.class, new JJLOFYWMsgCoder());
		// JJYDGHHYCXMsg and JJYDGHPZXXCXMsg differ only after the shared JJYDGH prefix and are two
		// keys.
		netMsgCoderMgr.putCoder(JJYDGHHYCXMsg.class, new JJYDGHHYCXMsgCoder());
		netMsgCoderMgr.putCoder(JJYDGHPZXXCXMsg.class, new JJYDGHPZXXCXMsgCoder());
		// JYXYLBCXMsg and JYXYQYQKCXMsg are jy classes placed among jj entries. Their import
		// lines, not their position, show where they are defined.
		netMsgCoderMgr.putCoder(JYXYLBCXMsg.class, new JYXYLBCXMsgCoder());
		netMsgCoderMgr.putCoder(JYXYQYQKCXMsg.class, new JYXYQYQKCXMsgCoder());
		// DLSFRZMsg is the second dl class registered outside the login/registration group, after
		// DLSMSZCMsg.
		netMsgCoderMgr.putCoder(DLSFRZMsg.class, new DLSFRZMsgCoder());
		// JJDQLCCXMsg is the last jj registration in the method.
		netMsgCoderMgr.putCoder(JJDQLCCXMsg.class, new JJDQLCCXMsgCoder());
		// The JYZDYHYSX pair ends in CH and SZ; they are two separate keys with separate coders.
		netMsgCoderMgr.putCoder(JYZDYHYSXCHMsg.class, new JYZDYHYSXCHMsgCoder());
		netMsgCoderMgr.putCoder(JYZDYHYSXSZMsg.class, new JYZDYHYSXSZMsgCoder());
		// All eleven ZRT classes from here to ZRTHYCHMXCXMsg come from the zrt package, and this
		// is the only place that package is used in this method.
		netMsgCoderMgr.putCoder(ZRTCJDRWTCXMsg.class, new ZRTCJDRWTCXMsgCoder());
		netMsgCoderMgr.putCoder(ZRTCJHYTYZQMsg.class, new ZRTCJHYTYZQMsgCoder());
		netMsgCoderMgr.putCoder(ZRTCJLSWTCXMsg.class, new ZRTCJLSWTCXMsgCoder());
		netMsgCoderMgr.putCoder(ZRTCJLSYLJHYCXMsg.class, new ZRTCJLSYLJHYCXMsgCoder());
		netMsgCoderMgr.putCoder(ZRTCJQXFLCXMsg.class, new ZRTCJQXFLCXMsgCoder());
		netMsgCoderMgr.putCoder(ZRTCJWLJHYCXMsg.class, new ZRTCJWLJHYCXMsgCoder());
		// ZRTJRDRWTCXMsg and ZRTCJDRWTCXMsg above differ only in their middle letters, and the two
		// ZRTZYTC entries below differ only near their ends. Check each import when editing one of
		// them.
		netMsgCoderMgr.putCoder(ZRTJRDRWTCXMsg.class, new ZRTJRDRWTCXMsgCoder());
		netMsgCoderMgr.putCoder(ZRTYDJRHYCXMsg.class, new ZRTYDJRHYCXMsgCoder());
		netMsgCoderMgr.putCoder(ZRTZYTCCCCXMsg.class, new ZRTZYTCCCCXMsgCoder());
		netMsgCoderMgr.putCoder(ZRTZYTCZJCXMsg.class, new ZRTZYTCZJCXMsgCoder());
		// The zrt block is not in alphabetical order and ZRTHYCHMXCXMsg comes last, so search the
		// whole block when looking for an entry.
		netMsgCoderMgr.putCoder(ZRTHYCHMXCXMsg.class, new ZRTHYCHMXCXMsgCoder());
		// HQDXKLMsg carries the HQ prefix but is imported from the jy package, not hq, so it sits
		// outside the hq classes registered under the market-quote heading.
		netMsgCoderMgr.putCoder(HQDXKLMsg.class, new HQDXKLMsgCoder());
		// The four DX classes here, all imported from jy, are the last registrations. Because
		// calls run in order, an exception in any earlier constructor or putCoder leaves them
		// unregistered.
		netMsgCoderMgr.putCoder(DXCPCJCXMsg.class, new DXCPCJCXMsgCoder());
		netMsgCoderMgr.putCoder(DXCPCXMsg.class, new DXCPCXMsgCoder());
		netMsgCoderMgr.putCoder(DXCPFenECXMsg.class, new DXCPFenECXMsgCoder());
		// Final registration. The method returns without checking that every message class has a
		// coder, so a new message type needs its own line here or this method never puts its coder
		// into the manager.
		netMsgCoderMgr.putCoder(DXCPWTCXMsg.class, new DXCPWTCXMsgCoder());
	}
}
