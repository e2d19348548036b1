package it.garlevan.tpf.common.interfaces;

import it.garlevan.tpf.common.exceptions.OptiLockException;
import it.garlevan.tpf.common.exceptions.TechException;
import it.garlevan.tpf.common.exceptions.UserException;

import java.sql.Connection;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

/**
 * The work of one transaction (verb), run by the TransactionController before its page is shown.
 */
public interface TpfProcessorInterface {

	void doRun(HttpServletRequest request, ServletContext contesto, Connection con)
			throws UserException, OptiLockException, TechException;
}
