package com.hs.gw.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 외부 백신 엔진 호출. 엔진은 프로파일 [antivirus] server 에 적힌 명령(공백으로 나뉜 인자 포함)이며,
 * 검사할 파일을 인자로 받아 실행 결과 코드로 답한다: 1 정상, -1(255) 치료/변경됨, 0 감염, 그 밖은 오류.
 */
public class AVProxy {
	static Logger logger = Logger.getLogger(AVProxy.class);

	public AVProxy() {
	}

	/**
	 * @return 엔진의 결과 코드, 엔진을 실행하지 못하면 3000
	 */
	public int scan(String avServer, String[] files) {
		try {
			// The command is split on whitespace, so no argument inside it can hold a space. Each
			// file name is added as one whole argument.
			List cmd = new ArrayList(Arrays.asList(avServer.trim().split("\\s+")));
			cmd.addAll(Arrays.asList(files));
			// Output is discarded so the engine cannot stall on a full pipe.
			Process p = new ProcessBuilder(cmd).redirectErrorStream(true)
					.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
			// The byte cast turns exit 255 into -1, while 1 stays 1.
			return (byte) p.waitFor();
		} catch (Exception e) {
			logger.error("[AVProxy.scan] " + avServer + " : " + e.getMessage());
			return 3000;
		}
	}
}
