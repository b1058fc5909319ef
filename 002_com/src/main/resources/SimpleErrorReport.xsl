<?xml version="1.0" encoding="UTF-8"?>
<!-- Stylesheet that the SQC workbench action (com.ibm.etools.sketch.sqc.SQCAction) puts into the reports it saves
     under SchemaAnalysis/: a short HTML list of the problems of the checked file. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8" indent="yes"/>

  <xsl:template match="/*">
    <html>
      <head><title>Schema analysis</title></head>
      <body>
        <xsl:apply-templates select="file"/>
      </body>
    </html>
  </xsl:template>

  <xsl:template match="file">
    <h2><xsl:value-of select="@fileNameWithoutPath"/></h2>
    <xsl:choose>
      <xsl:when test="error">
        <p><xsl:value-of select="count(error[@severity != '0'])"/> error(s),
           <xsl:value-of select="count(error[@severity = '0'])"/> warning(s).</p>
        <ul>
          <xsl:for-each select="error">
            <li>
              <b>
                <xsl:choose>
                  <xsl:when test="@severity = '0'">Warning</xsl:when>
                  <xsl:otherwise>Error</xsl:otherwise>
                </xsl:choose>
              </b>
              <xsl:if test="source">
                <xsl:text> (</xsl:text><xsl:value-of select="source/@locationWithoutPath"/>
                <xsl:text>, line </xsl:text><xsl:value-of select="source/@line"/>
                <xsl:text>, column </xsl:text><xsl:value-of select="source/@column"/><xsl:text>)</xsl:text>
              </xsl:if>
              <xsl:text>: </xsl:text>
              <xsl:apply-templates select="message"/>
            </li>
          </xsl:for-each>
        </ul>
      </xsl:when>
      <xsl:otherwise><p>No problem found.</p></xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <xsl:template match="speclink">
    <a href="{@*[1]}"><xsl:apply-templates/></a>
  </xsl:template>
</xsl:stylesheet>
